package com.tangosol.coherence.rest.server;

import com.sun.jersey.api.core.ResourceConfig;

/**
 * A basic HTTP server.
 */
public interface HttpServer
    {
    /**
     * Set the address of the HTTP server.
     *
     * @param sAddr  the address of the HTTP server
     */
    public void setLocalAddress(String sAddr);

    /**
     * Set the port of the HTTP server.
     *
     * @param nPort the port of the HTTP server
     */
    public void setLocalPort(int nPort);

    /**
     * Set the JAX-RS resource configuration.
     *
     * @param config  the JAX-RS resource configuration
     */
    public void setResourceConfig(ResourceConfig config);

    /**
    * Start the HTTP server.
    */
    public void start();

    /**
    * Stop the HTTP server.
    */
    public void stop();
    }
