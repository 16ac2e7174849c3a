package com.tangosol.coherence.rest.example;

import com.tangosol.coherence.rest.config.ProcessorConfig;
import com.tangosol.coherence.rest.config.RestConfig;
import com.tangosol.coherence.rest.internal.Get;
import com.tangosol.coherence.rest.internal.Remove;
import com.tangosol.coherence.rest.internal.Void;
import com.tangosol.coherence.rest.io.MarshallerRegistry;
import com.tangosol.coherence.rest.server.AbstractHttpServer;
import com.tangosol.coherence.rest.server.DefaultHttpServer;
import com.tangosol.coherence.rest.server.GrizzlyHttpServer;
import com.tangosol.coherence.rest.util.Inject;
import com.tangosol.coherence.rest.util.processor.ProcessorRegistry;
import com.tangosol.util.InvocableMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

/**
 * An example that does the host's part: it starts one of the servers and hands the registered
 * Get and Remove processors entries of an in-memory map.
 * <p>Arguments: the server, {@code default} or {@code grizzly}, and the port.
 */
public class RestExample
    {
    /**
     * Serve until Enter is pressed or standard input ends.
     *
     * @param asArg  the server name and the port
     *
     * @throws IOException  if standard input fails
     */
    public static void main(String[] asArg)
            throws IOException
        {
        // Any first argument other than "grizzly", or none, selects the default server.
        AbstractHttpServer server = asArg.length > 0 && asArg[0].equals("grizzly")
                ? new GrizzlyHttpServer() : new DefaultHttpServer();
        if (asArg.length > 1)
            {
            // A port that is not a number ends main with NumberFormatException before anything
            // starts.
            server.setLocalPort(Integer.parseInt(asArg[1]));
            }

        // Both processors go into the shared registry, which is what @Inject supplies to
        // EntryResource, and they are registered before the server takes requests.
        ProcessorRegistry registry = RestConfig.getInstance().getProcessorRegistry();
        registry.register(new ProcessorConfig("get", Get.class));
        registry.register(new ProcessorConfig("remove", Remove.class));

        // The resource must be added before start.
        server.getResourceConfig().getClasses().add(EntryResource.class);
        server.start();
        System.out.println("Serving http://" + server.getLocalAddress() + ":"
                           + server.getLocalPort() + "/ (press Enter to stop)");
        // Blocks until one byte arrives or input ends with -1; either one stops the server.
        System.in.read();
        server.stop();

        // the JDK server's idle request threads would keep the JVM up for another minute
        System.exit(0);
        }

    /**
     * The root resource: JSON values by key.
     */
    @Path("/")
    public static class EntryResource
        {
        /**
         * Store a JSON value under a key.
         *
         * @param sKey  the key
         * @param in    the JSON body
         *
         * @throws IOException  if the body cannot be read
         */
        @PUT
        @Path("{key}")
        @Consumes(MediaType.APPLICATION_JSON)
        public void put(@PathParam("key") String sKey, InputStream in)
                throws IOException
            {
            // Never null, because every MarshallerRegistry binds JSON in its constructor; the body
            // is read with LinkedHashMap as its root class.
            s_mapEntries.put(sKey, m_marshallers.getMarshaller(LinkedHashMap.class,
                    MediaType.APPLICATION_JSON_TYPE).unmarshal(in));
            }

        /**
         * Return the value of a key.
         *
         * @param sKey  the key
         *
         * @return the value
         */
        @GET
        @Path("{key}")
        @Produces(MediaType.APPLICATION_JSON)
        public Object get(@PathParam("key") String sKey)
            {
            // An absent key yields Void.INSTANCE, which process turns into 404.
            return process("get", sKey);
            }

        /**
         * Remove a key.
         *
         * @param sKey  the key
         *
         * @return the value it held
         */
        @DELETE
        @Path("{key}")
        @Produces(MediaType.APPLICATION_JSON)
        public Object remove(@PathParam("key") String sKey)
            {
            return process("remove", sKey);
            }

        /**
         * Return all values by key.
         *
         * @return the values by key
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public Map getAll()
            {
            // Entries are made only for keys present while iterating; the "get" results come back
            // keyed by entry key.
            Set setEntries = new HashSet();
            for (Object oKey : s_mapEntries.keySet())
                {
                setEntries.add(new MapEntry(s_mapEntries, oKey));
                }
            return m_processors.getProcessor("get").processAll(setEntries);
            }

        private Object process(String sProcessor, String sKey)
            {
            Object oValue = m_processors.getProcessor(sProcessor)
                    .process(new MapEntry(s_mapEntries, sKey));
            // Void is this project's marker from the internal package, not java.lang.Void;
            // processors return it for a key that is absent.
            if (Void.INSTANCE.equals(oValue))
                {
                throw new WebApplicationException(404);
                }
            return oValue;
            }

        /**
         * Filled by the field injector; null on an instance the server did not create.
         */
        @Inject
        private MarshallerRegistry m_marshallers;

        @Inject
        private ProcessorRegistry m_processors;

        /**
         * Static because the resource may be created anew for each request, and all instances must
         * see the same entries.
         */
        private static final Map s_mapEntries = new ConcurrentHashMap();
        }

    /**
     * An entry of a map, as the host hands one to a processor.
     */
    public static class MapEntry
            implements InvocableMap.Entry
        {
        /**
         * Create the entry of a key.
         *
         * @param map   the map
         * @param oKey  the key
         */
        public MapEntry(Map map, Object oKey)
            {
            // A live view: getValue and isPresent read the map on each call. There is no equals,
            // so a set can hold two entries for one key.
            m_map  = map;
            m_oKey = oKey;
            }

        public Object getKey()
            {
            return m_oKey;
            }

        public Object getValue()
            {
            return m_map.get(m_oKey);
            }

        public boolean isPresent()
            {
            return m_map.containsKey(m_oKey);
            }

        /**
         * fSynthetic is ignored; the key is removed either way.
         */
        public void remove(boolean fSynthetic)
            {
            m_map.remove(m_oKey);
            }

        private final Map    m_map;
        private final Object m_oKey;
        }
    }
