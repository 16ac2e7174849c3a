/*
 * Entry processor that deletes each present entry and returns the value it held, or Void.INSTANCE
 * when the entry was absent; processAll applies the same step entry by entry and collects the
 * results by key. It is stateless, so its POF methods are empty.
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

public class Remove
        implements InvocableMap.EntryProcessor, PortableObject {

    public Object process(InvocableMap.Entry entry) {
        Object oValue;
        if (entry.isPresent()) {
            // The value is captured before the removal so the result reports what was stored.
            oValue = entry.getValue();
            // false marks this as an ordinary, non-synthetic removal.
            entry.remove(false);
        } else {
            oValue = Void.INSTANCE;
        }
        return oValue;
    }

    @SuppressWarnings("unchecked")
    public Map processAll(Set setEntries) {
        Map map = new LiteMap();
        for (Iterator iter = setEntries.iterator(); iter.hasNext();) {
            InvocableMap.Entry entry =
                    (InvocableMap.Entry) iter.next();
            map.put(entry.getKey(), process(entry));
        }
        return map;
    }

    public void readExternal(PofReader in) throws IOException {
    }

    public void writeExternal(PofWriter out) throws IOException {
    }
}
