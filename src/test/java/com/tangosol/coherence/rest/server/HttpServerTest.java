/*
 * Starts each kind of server on a free loopback port with one root resource, and checks over HTTP
 * that the resource received the shared RestConfig and its registries through both field and
 * parameter injection. It then stops the server, checks that the port is released and runs the
 * cycle again to show that a stopped server can start again.
 */
package com.tangosol.coherence.rest.server;

import com.tangosol.coherence.rest.config.RestConfig;
import com.tangosol.coherence.rest.io.MarshallerRegistry;
import com.tangosol.coherence.rest.util.Inject;
import com.tangosol.coherence.rest.util.aggregator.AggregatorRegistry;
import com.tangosol.coherence.rest.util.processor.ProcessorRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HttpServerTest
    {
    @Test
    public void shouldServeThroughDefaultServer()
            throws IOException
        {
        assertServes(new DefaultHttpServer());
        }

    @Test
    public void shouldServeThroughGrizzlyServer()
            throws IOException
        {
        assertServes(new GrizzlyHttpServer());
        }

    private static void assertServes(AbstractHttpServer server)
            throws IOException
        {
        int nPort;
        // Binding port 0 lets the system pick a free port; the socket closes at once so the server
        // can take that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
            {
            nPort = socket.getLocalPort();
            }
        server.setLocalPort(nPort);
        server.getResourceConfig().getClasses().add(Resource.class);

        server.start();
        assertGet(nPort);
        server.stop();

        // the port is free again
        new ServerSocket(nPort, 1, InetAddress.getLoopbackAddress()).close();

        // Starting the same instance again checks that stop leaves the server able to restart; the
        // finally block stops it even when this GET fails.
        server.start();
        try
            {
            assertGet(nPort);
            }
        finally
            {
            server.stop();
            }
        }

    private static void assertGet(int nPort)
            throws IOException
        {
        HttpURLConnection con = (HttpURLConnection)
                new URL("http://localhost:" + nPort + "/").openConnection();
        assertEquals(200, con.getResponseCode());
        // The content type must be exactly application/json, with no charset parameter appended.
        assertEquals(MediaType.APPLICATION_JSON, con.getContentType());
        try (InputStream in = con.getInputStream())
            {
            // The TreeMap orders the keys alphabetically, which fixes the field order of this
            // expected JSON.
            assertEquals("{\"aggregators\":true,\"config\":true,\"marshallers\":true,\"processors\":true}",
                         new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

    /**
     * Answers whether it received the shared configuration and registries.
     */
    @Path("/")
    public static class Resource
        {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public Map get(@Inject MarshallerRegistry marshallers, @Inject ProcessorRegistry processors)
            {
            RestConfig config = RestConfig.getInstance();
            Map<String, Boolean> map = new TreeMap<>();
            // Comparing references, not calling equals, proves that the injected objects are the
            // shared ones and not new instances.
            map.put("config", m_config == config);
            map.put("aggregators", m_aggregators == config.getAggregatorRegistry());
            map.put("marshallers", marshallers == config.getMarshallerRegistry());
            map.put("processors", processors == config.getProcessorRegistry());
            return map;
            }

        @Inject
        private RestConfig m_config;

        @Inject
        private AggregatorRegistry m_aggregators;
        }
    }
