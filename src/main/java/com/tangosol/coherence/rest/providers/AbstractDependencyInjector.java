/*
 * Maps a requested type to one of four shared REST objects: the RestConfig singleton, taken once
 * per injector, or the aggregator, processor or marshaller registry it holds. Subclasses call
 * getValue and treat null as not handled.
 */
package com.tangosol.coherence.rest.providers;

import com.tangosol.coherence.rest.config.RestConfig;
import com.tangosol.coherence.rest.io.MarshallerRegistry;
import com.tangosol.coherence.rest.util.aggregator.AggregatorRegistry;
import com.tangosol.coherence.rest.util.processor.ProcessorRegistry;

import java.lang.reflect.Type;

/**
 * {@link AbstractDependencyInjector} is a base class for dependency injection providers.
 */
public abstract class AbstractDependencyInjector {
    protected Object getValue(Type type) {
        Object oValue = null;

        // Matching is exact Class equality, so subtypes or parameterized types get null.
        if (RestConfig.class.equals(type)) {
            oValue = getRestConfig();
        } else if (AggregatorRegistry.class.equals(type)) {
            oValue = getAggregatorRegistry();
        } else if (ProcessorRegistry.class.equals(type)) {
            oValue = getProcessorRegistry();
        } else if (MarshallerRegistry.class.equals(type)) {
            oValue = getMarshallerRegistry();
        }

        return oValue;
    }

    protected RestConfig getRestConfig() {
        return m_restConfig;
    }

    protected AggregatorRegistry getAggregatorRegistry() {
        // Each registry is fetched from the config on every call, not cached here.
        return m_restConfig.getAggregatorRegistry();
    }

    protected ProcessorRegistry getProcessorRegistry() {
        return m_restConfig.getProcessorRegistry();
    }

    protected MarshallerRegistry getMarshallerRegistry() {
        return m_restConfig.getMarshallerRegistry();
    }

    private final RestConfig m_restConfig = RestConfig.getInstance();
}
