package com.tangosol.coherence.rest.config;

import com.tangosol.util.InvocableMap;

/**
 * Binds a name to a processor class, checked against EntryProcessor when it is constructed.
 */
public class ProcessorConfig {
    public ProcessorConfig(String sName, Class clz) {
        // A null class fails here with a NullPointerException, before the interface check runs.
        if (!InvocableMap.EntryProcessor.class.isAssignableFrom(clz)) {
            throw new IllegalArgumentException("class \"" + clz.getName()
                + "\" does not implement the EntryProcessor interface");
        }

        m_sName = sName;
        m_clz   = clz;
    }

    public String getProcessorName() {
        return m_sName;
    }

    public Class getProcessorClass() {
        return m_clz;
    }

    private final String m_sName;
    private final Class  m_clz;
}
