// Stand-in for the host's (the data grid core's) PortableObject.
package com.tangosol.io.pof;

import java.io.IOException;

/**
 * An object that reads and writes its own state in POF.
 */
public interface PortableObject
    {
    /**
     * Restore the state from the reader.
     *
     * @param in  the reader
     *
     * @throws IOException  if reading fails
     */
    public void readExternal(PofReader in)
            throws IOException;

    /**
     * Save the state to the writer.
     *
     * @param out  the writer
     *
     * @throws IOException  if writing fails
     */
    public void writeExternal(PofWriter out)
            throws IOException;
    }
