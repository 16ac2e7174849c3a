/*
 * Tests the Get and Remove processors on entries backed by a plain map, and checks that
 * Void.INSTANCE comes back as the same object through both Java serialization and its POF
 * serializer.
 */
package com.tangosol.coherence.rest.internal;

import com.tangosol.coherence.rest.example.RestExample.MapEntry;
import com.tangosol.io.pof.PofReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ProcessorTest {
    @Test
    public void shouldProcessAllKeyedByEntryKey() {
        Map<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("c", "3");
        Map<String, Object> mapExpected = new HashMap<>();
        mapExpected.put("a", "1");
        mapExpected.put("b", Void.INSTANCE);

        // Get runs first and must leave the map as it is; key b is absent, so its result is
        // Void.INSTANCE rather than a missing key.
        assertEquals(mapExpected, new Get().processAll(entries(map, "a", "b")));
        assertEquals(mapExpected, new Remove().processAll(entries(map, "a", "b")));
        // Only "a" went through Remove, so "c" is all that remains.
        assertEquals(Collections.singletonMap("c", "3"), map);
    }

    @Test
    public void shouldResolveVoidToInstance() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream stream = new ObjectOutputStream(out)) {
            stream.writeObject(Void.INSTANCE);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            assertSame(Void.INSTANCE, in.readObject());
        }

        boolean[] afRead = new boolean[1];
        // The reader's only method returns the value of the assignment, so the flag records
        // whether deserialize consumed the remainder.
        PofReader reader = () -> afRead[0] = true;
        assertSame(Void.INSTANCE, new Void.VoidPofSerializer().deserialize(reader));
        assertTrue(afRead[0]);
    }

    /**
     * MapEntry does not override equals, so each key, even a repeated one, yields its own entry in
     * the set.
     */
    private static HashSet<MapEntry> entries(Map map, String... asKey) {
        HashSet<MapEntry> setEntries = new HashSet<>();
        for (String sKey : asKey) {
            setEntries.add(new MapEntry(map, sKey));
        }
        return setEntries;
    }
}
