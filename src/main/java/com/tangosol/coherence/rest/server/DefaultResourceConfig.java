package com.tangosol.coherence.rest.server;

import com.tangosol.coherence.rest.providers.FieldDependencyInjector;
import com.tangosol.coherence.rest.providers.ObjectWriter;
import com.tangosol.coherence.rest.providers.ParameterDependencyInjector;

/**
 * The default JAX-RS resource configuration: the project's providers, to which the caller adds
 * its root resource classes.
 */
public class DefaultResourceConfig
        extends com.sun.jersey.api.core.DefaultResourceConfig
    {
    /**
     * Create a configuration that holds the project's providers.
     */
    public DefaultResourceConfig()
        {
        // Providers only: root resource classes are added later through getClasses(), as the
        // example and the tests do before start.
        super(ObjectWriter.class, FieldDependencyInjector.class,
              ParameterDependencyInjector.class);
        }
    }
