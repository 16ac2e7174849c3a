/*
 * Base marshaller keeping a required root class for subclasses to read into; by default it writes
 * fragments exactly like whole documents through marshal.
 */
package com.tangosol.coherence.rest.io;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractMarshaller
        implements Marshaller {
    public AbstractMarshaller(Class clzRoot) {
        // Rejecting null here means getRootClass never returns null.
        if (clzRoot == null) {
            throw new IllegalArgumentException("null root class");
        }

        m_clzRoot = clzRoot;
    }

    public void marshalAsFragment(Object oValue, OutputStream out)
            throws IOException {
        // by default, we just use the regular marshal() method
        marshal(oValue, out);
    }

    protected Class getRootClass() {
        return m_clzRoot;
    }

    private final Class m_clzRoot;
}
