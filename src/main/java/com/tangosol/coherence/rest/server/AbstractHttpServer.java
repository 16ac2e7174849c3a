package com.tangosol.coherence.rest.server;

import com.sun.jersey.api.core.ResourceConfig;

/**
 * An abstract {@link HttpServer HTTP server} implementation.
 */
public abstract class AbstractHttpServer
        implements HttpServer
    {
    /**
    * {@inheritDoc}
    */
    public void setLocalAddress(String sAddr)
        {
        // No validation is done here. A null or bad address only fails later, when a subclass
        // builds the server URI from it.
        m_sAddr = sAddr;
        }

    /**
    * {@inheritDoc}
    */
    public void setLocalPort(int nPort)
        {
        // The port is not range-checked here. An invalid port only fails later, when the server
        // tries to bind.
        m_nPort = nPort;
        }

    /**
    * {@inheritDoc}
    */
    public void setResourceConfig(ResourceConfig resourceConfig)
        {
        m_resourceConfig = resourceConfig;
        }

    /**
     * Return the HTTP server address.
     *
     * @return the HTTP server address
     */
    public String getLocalAddress()
        {
        return m_sAddr;
        }

    /**
     * Return the HTTP server port.
     *
     * @return the HTTP server port
     */
    public int getLocalPort()
        {
        return m_nPort;
        }

    /**
     * Return the resource configuration, creating a default one if none
     * has been set.
     *
     * @return the {@link ResourceConfig resource configuration}
     */
    public ResourceConfig getResourceConfig()
        {
        // Reads the field once into a local so the null check and the return use the same
        // reference. The check and the assignment are not synchronized, so two threads calling
        // this at once may each create a separate DefaultResourceConfig.
        ResourceConfig resourceConfig = m_resourceConfig;

        if (resourceConfig == null)
            {
            // A default is built lazily only when none was set, so a configuration set before the
            // first call is the one used. A later setResourceConfig replaces whatever was created
            // here.
            resourceConfig = new DefaultResourceConfig();
            m_resourceConfig = resourceConfig;
            }

        return resourceConfig;
        }

    // ----- data members --------------------------------------------------

    /**
    * The address of the HTTP server.
    */
    protected String m_sAddr = DEFAULT_ADDRESS;

    /**
    * The port of the HTTP server.
    */
    protected int m_nPort = DEFAULT_PORT;

    /**
     * The JAX-RS resource configuration.
     */
    protected ResourceConfig m_resourceConfig;

    // ----- constants -----------------------------------------------------

    /**
    * The default address.
    */
    public static final String DEFAULT_ADDRESS = "localhost";

    /**
    * The default port.
    */
    public static final int DEFAULT_PORT = 8080;
    }
