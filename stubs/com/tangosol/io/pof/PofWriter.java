// Stand-in for the host's (the data grid core's) PofWriter: implemented by the host.
package com.tangosol.io.pof;

import java.io.IOException;

/**
 * Writes a portable object's properties.
 */
public interface PofWriter
    {
    /**
     * Write the properties not yet written and end the object.
     *
     * @param oRemainder  the remainder, or null for none
     *
     * @throws IOException  if writing fails
     */
    public void writeRemainder(Object oRemainder)
            throws IOException;
    }
