// Stand-in for the host's (the data grid core's) WrapperException.
package com.tangosol.util;

/**
 * An unchecked exception that wraps a cause.
 */
public class WrapperException
        extends RuntimeException
    {
    /**
     * Wrap the given cause.
     *
     * @param e  the cause
     */
    public WrapperException(Throwable e)
        {
        super(e);
        }
    }
