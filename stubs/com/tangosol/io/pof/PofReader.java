// Stand-in for the host's (the data grid core's) PofReader: implemented by the host.
package com.tangosol.io.pof;

import java.io.IOException;

/**
 * Reads a portable object's properties.
 */
public interface PofReader
    {
    /**
     * Read the properties that have not been read yet.
     *
     * @return the remainder, or null when it is empty
     *
     * @throws IOException  if reading fails
     */
    public Object readRemainder()
            throws IOException;
    }
