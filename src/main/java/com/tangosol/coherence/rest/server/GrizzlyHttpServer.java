/*
 * Hosts the configured Jersey resources on a Grizzly HTTP server. start creates and starts a
 * server from the inherited address, port and resource configuration only when m_server is null.
 * stop halts the held server and clears the field so that a later start creates a new one.
 */
package com.tangosol.coherence.rest.server;

import com.sun.jersey.api.container.grizzly2.GrizzlyServerFactory;
import com.tangosol.util.WrapperException;

import java.io.IOException;

/**
 * A {@link HttpServer HTTP server} implementation using the Grizzly HTTP server.
 */
public class GrizzlyHttpServer
        extends AbstractHttpServer
    {
    /**
    * {@inheritDoc}
    */
    public void start()
        {
        org.glassfish.grizzly.http.server.HttpServer server = m_server;

        if (server == null)
            {
            try
                {
                server = GrizzlyServerFactory.createHttpServer("http://" + getLocalAddress() +
                                                               ":" + getLocalPort(), getResourceConfig());

                server.start();
                }
            catch (IOException e)
                {
                // An IOException from creating or starting the server is rethrown unchecked
                // because start declares no checked exceptions, and m_server stays null, so start
                // can be retried.
                throw new WrapperException(e);
                }

            m_server = server;
            }
        }

    /**
    * {@inheritDoc}
    */
    public void stop()
        {
        org.glassfish.grizzly.http.server.HttpServer server = m_server;

        if (server != null)
            {
            server.stop();

            m_server = null;
            }
        }

    // ----- data members --------------------------------------------------

    /**
     * The Grizzly HTTP server.
     */
    protected org.glassfish.grizzly.http.server.HttpServer m_server;
    }
