/*
 * Entry processor that reads values without changing them, returning Void.INSTANCE for absent
 * entries so a missing key differs from a present null value; it holds no state, so its POF
 * methods read and write nothing.
 */
package com.tangosol.coherence.rest.internal;

import com.tangosol.io.pof.PofReader;
import com.tangosol.io.pof.PofWriter;
import com.tangosol.io.pof.PortableObject;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.LiteMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Get
        implements InvocableMap.EntryProcessor, PortableObject {

    public Object process(InvocableMap.Entry entry) {
        return entry.isPresent()
                ? entry.getValue()
                : Void.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public Map processAll(Set setEntries) {
        // Each entry's result is stored under that entry's key, so the map has one result per key
        // in the set.
        Map map = new LiteMap();
        for (Iterator iter = setEntries.iterator(); iter.hasNext();) {
            InvocableMap.Entry entry =
                    (InvocableMap.Entry) iter.next();
            map.put(entry.getKey(), process(entry));
        }
        return map;
    }

    /**
     * Nothing to read because the processor has no fields.
     */
    public void readExternal(PofReader in) throws IOException {
    }

    public void writeExternal(PofWriter out) throws IOException {
    }
}
