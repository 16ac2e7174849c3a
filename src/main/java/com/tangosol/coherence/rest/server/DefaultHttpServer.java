/*
 * Hosts the configured Jersey resources on the JDK's embedded HTTP server. start builds a URL from
 * the inherited address and port, then creates and starts a server only if m_server holds none.
 * stop halts the held server and clears the field so that a later start creates a new one.
 */
package com.tangosol.coherence.rest.server;

import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.tangosol.util.WrapperException;

import java.io.IOException;

/**
 * An {@link HttpServer HTTP server} implementation using the embedded
 * Java HTTP server.
 */
public class DefaultHttpServer
        extends AbstractHttpServer
    {

    /**
    * {@inheritDoc}
    */
    public void start()
        {
        com.sun.net.httpserver.HttpServer server = m_server;

        if (server == null)
            {
            try
                {
                server = HttpServerFactory.create("http://" + getLocalAddress() +
                                                  ":" + getLocalPort() + "/", getResourceConfig());
                server.start();
                }
            catch (IOException e)
                {
                throw new WrapperException(e);
                }

            // The field is set only after a successful start, so on failure it stays null and
            // start can be retried.
            m_server = server;
            }
        }

    /**
    * {@inheritDoc}
    */
    public void stop()
        {
        com.sun.net.httpserver.HttpServer server = m_server;

        if (server != null)
            {
            server.stop(0);

            m_server = null;
            }
        }

    // ----- data members --------------------------------------------------

    /**
     * The embedded Java HTTP server.
     */
    protected com.sun.net.httpserver.HttpServer m_server;
    }
