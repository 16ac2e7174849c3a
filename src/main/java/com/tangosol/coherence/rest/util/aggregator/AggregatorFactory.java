package com.tangosol.coherence.rest.util.aggregator;

import com.tangosol.util.InvocableMap;

/**
 * An {@link AggregatorFactory} provides EntryAggregator instances
 * for Coherence caches.
 */
public interface AggregatorFactory
    {
    /**
    * Create an EntryAggregator.
    *
    * @param asArg the arguments for the EntryAggregator
    *
    * @return the configured EntryAggregator
    */
    public InvocableMap.EntryAggregator getAggregator(String... asArg);
    }
