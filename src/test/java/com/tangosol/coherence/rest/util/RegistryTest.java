/*
 * Tests that the config classes refuse a class of the wrong agent kind, that AggregatorRegistry
 * builds aggregators from string arguments or returns whatever a custom factory gives, and that
 * ProcessorRegistry makes a new processor on each lookup.
 */
package com.tangosol.coherence.rest.util;

import com.tangosol.coherence.rest.config.AggregatorConfig;
import com.tangosol.coherence.rest.config.ProcessorConfig;
import com.tangosol.coherence.rest.internal.Get;
import com.tangosol.coherence.rest.util.aggregator.AggregatorRegistry;
import com.tangosol.coherence.rest.util.processor.ProcessorRegistry;
import com.tangosol.util.InvocableMap;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RegistryTest
    {
    @Test
    public void shouldRefuseClassWithoutInterface()
        {
        try
            {
            // Get serves as a processor elsewhere, so binding it as an aggregator is expected to
            // be refused; Count is the reverse case.
            new AggregatorConfig("get", Get.class);
            fail();
            }
        catch (IllegalArgumentException e)
            {
            }
        try
            {
            new ProcessorConfig("count", Count.class);
            fail();
            }
        catch (IllegalArgumentException e)
            {
            }
        }

    @Test
    public void shouldGiveAggregatorsByName()
        {
        AggregatorRegistry registry = new AggregatorRegistry();
        registry.register(new AggregatorConfig("count", Count.class));
        InvocableMap.EntryAggregator aggregator = new Count();
        registry.register("own", asArg -> aggregator);

        // With no arguments the registry looks for a constructor with no parameters, so Count() is
        // used; two arguments select Count(String, String), and three would find no constructor
        // and throw a WrapperException.
        assertArrayEquals(new String[0], ((Count) registry.getAggregator("count")).m_asArg);
        assertArrayEquals(new String[] {"a", "b"},
                          ((Count) registry.getAggregator("count", "a", "b")).m_asArg);
        // A factory registered directly decides the result itself, and here it ignores the
        // argument.
        assertSame(aggregator, registry.getAggregator("own", "x"));
        assertNull(registry.getAggregator("none"));
        }

    @Test
    public void shouldGiveNewProcessorByName()
        {
        ProcessorRegistry registry = new ProcessorRegistry();
        registry.register(new ProcessorConfig("get", Get.class));

        assertTrue(registry.getProcessor("get") instanceof Get);
        // Each lookup calls the no-argument constructor again, so two lookups never share a
        // processor.
        assertNotSame(registry.getProcessor("get"), registry.getProcessor("get"));
        assertNull(registry.getProcessor("none"));
        }

    /**
     * An aggregator that keeps the arguments it was built with.
     */
    public static class Count
            implements InvocableMap.EntryAggregator
        {
        public Count()
            {
            m_asArg = new String[0];
            }

        public Count(String sArg1, String sArg2)
            {
            m_asArg = new String[] {sArg1, sArg2};
            }

        private final String[] m_asArg;
        }
    }
