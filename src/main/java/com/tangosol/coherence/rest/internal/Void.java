/*
 * Singleton marker meaning no entry was present, as returned by Get and Remove; both Java
 * deserialization and VoidPofSerializer hand back the shared INSTANCE, so equality holds after
 * transfer.
 */
package com.tangosol.coherence.rest.internal;

import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofSerializer;
import com.tangosol.io.pof.PofWriter;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class Void implements Serializable {
    private Void() {
    }

    /**
     * Replaces any deserialized copy with the shared INSTANCE.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

    @Override
    public boolean equals(Object o) {
        // Only INSTANCE is equal; the constant hashCode stays consistent with that.
        return o == INSTANCE;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "VOID";
    }

    public static class VoidPofSerializer implements PofSerializer {
        public Object deserialize(PofReader in) throws IOException {
            // Consumes the empty remainder so the stream ends positioned after this value.
            in.readRemainder();
            return INSTANCE;
        }

        public void serialize(PofWriter out, Object o) throws IOException {
            out.writeRemainder(null);
        }
    }

    public static Void INSTANCE = new Void();
}
