// Stand-in for the host's (the data grid core's) PofSerializer.
package com.tangosol.io.pof;

import java.io.IOException;

/**
 * Serializes objects of one type to and from POF.
 */
public interface PofSerializer
    {
    /**
     * Write the object.
     *
     * @param out  the writer
     * @param o    the object
     *
     * @throws IOException  if writing fails
     */
    public void serialize(PofWriter out, Object o)
            throws IOException;

    /**
     * Read an object.
     *
     * @param in  the reader
     *
     * @return the object
     *
     * @throws IOException  if reading fails
     */
    public Object deserialize(PofReader in)
            throws IOException;
    }
