package com.tangosol.coherence.rest.config;

import com.tangosol.coherence.rest.io.MarshallerRegistry;
import com.tangosol.coherence.rest.util.aggregator.AggregatorRegistry;
import com.tangosol.coherence.rest.util.processor.ProcessorRegistry;

/**
 * The REST configuration: one shared instance that holds the registries which every injector and
 * writer sees.
 */
public class RestConfig {
    /**
     * Private so that INSTANCE is the only configuration; registrations made through it reach
     * everything that reads the shared registries.
     */
    private RestConfig() {
    }

    /**
     * Return the shared configuration.
     *
     * @return the shared {@link RestConfig}
     */
    public static RestConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Return the aggregator registry.
     *
     * @return the {@link AggregatorRegistry}
     */
    public AggregatorRegistry getAggregatorRegistry() {
        return m_aggregatorRegistry;
    }

    /**
     * Return the processor registry.
     *
     * @return the {@link ProcessorRegistry}
     */
    public ProcessorRegistry getProcessorRegistry() {
        return m_processorRegistry;
    }

    /**
     * Return the marshaller registry.
     *
     * @return the {@link MarshallerRegistry}
     */
    public MarshallerRegistry getMarshallerRegistry() {
        return m_marshallerRegistry;
    }

    /**
     * Each registry is created once with the single instance, so a getter always returns the same
     * object; HttpServerTest compares injected registries with these by identity.
     */
    private final AggregatorRegistry m_aggregatorRegistry = new AggregatorRegistry();
    private final ProcessorRegistry  m_processorRegistry  = new ProcessorRegistry();
    private final MarshallerRegistry m_marshallerRegistry = new MarshallerRegistry();

    private static final RestConfig INSTANCE = new RestConfig();
}
