/*
 * Pairs a name with an aggregator class, rejecting at construction any class not assignable to
 * InvocableMap.EntryAggregator; getters return the two final values unchanged.
 */
package com.tangosol.coherence.rest.config;

import com.tangosol.util.InvocableMap;

public class AggregatorConfig {

    public AggregatorConfig(String sName, Class clz) {
        // A null clz fails here with NullPointerException before the interface check runs.
        if (!InvocableMap.EntryAggregator.class.isAssignableFrom(clz)) {
            throw new IllegalArgumentException("class \"" + clz.getName()
                + "\" does not implement the EntryAggregator interface");
        }

        m_sName = sName;
        m_clz   = clz;
    }

    public String getAggregatorName() {
        return m_sName;
    }

    public Class getAggregatorClass() {
        return m_clz;
    }

    private final String m_sName;
    private final Class  m_clz;
}
