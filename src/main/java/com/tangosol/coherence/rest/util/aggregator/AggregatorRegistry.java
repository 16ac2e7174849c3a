package com.tangosol.coherence.rest.util.aggregator;

import com.tangosol.coherence.rest.config.AggregatorConfig;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.WrapperException;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds names to {@link AggregatorFactory} instances.
 */
public class AggregatorRegistry
    {
    /**
     * Register the class of an {@link AggregatorConfig} as a factory: its aggregators are built
     * with the constructor that takes as many String parameters as there are arguments.
     *
     * @param config  the aggregator binding
     */
    public void register(AggregatorConfig config)
        {
        Class clz = config.getAggregatorClass();

        // The constructor is chosen by arity on every call, and each call builds a new aggregator:
        // no arguments selects the no-arg constructor, and ("a", "b") selects (String, String).
        register(config.getAggregatorName(), asArg ->
            {
            Class[] aclzParam = new Class[asArg.length];
            Arrays.fill(aclzParam, String.class);
            try
                {
                // The cast passes the strings as the constructor's arguments, one each.
                return (InvocableMap.EntryAggregator) clz.getConstructor(aclzParam)
                        .newInstance((Object[]) asArg);
                }
            catch (ReflectiveOperationException e)
                {
                // A missing constructor of that arity, or one that throws, surfaces as an
                // unchecked WrapperException when the aggregator is requested, not when it is
                // registered.
                throw new WrapperException(e);
                }
            });
        }

    /**
     * Register an aggregator factory under a name.
     *
     * @param sName    the aggregator name
     * @param factory  the {@link AggregatorFactory}
     */
    public void register(String sName, AggregatorFactory factory)
        {
        // A second registration under the same name replaces the first.
        m_mapFactory.put(sName, factory);
        }

    /**
     * Return an aggregator by name.
     *
     * @param sName   the aggregator name
     * @param asArgs  the aggregator arguments
     *
     * @return the aggregator, or null if the name is not registered
     */
    public InvocableMap.EntryAggregator getAggregator(String sName, String... asArgs)
        {
        AggregatorFactory factory = m_mapFactory.get(sName);

        return factory == null ? null : factory.getAggregator(asArgs);
        }

    // ----- data members --------------------------------------------------

    /**
     * The factories by name.
     */
    private final Map<String, AggregatorFactory> m_mapFactory = new ConcurrentHashMap<>();
    }
