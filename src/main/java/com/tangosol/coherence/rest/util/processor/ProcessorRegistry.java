package com.tangosol.coherence.rest.util.processor;

import com.tangosol.coherence.rest.config.ProcessorConfig;
import com.tangosol.util.InvocableMap;
import com.tangosol.util.WrapperException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds names to entry processor classes.
 */
public class ProcessorRegistry
    {
    /**
     * Register a processor binding.
     *
     * @param config  the processor binding
     */
    public void register(ProcessorConfig config)
        {
        // Stores the class only; a later binding under the same name replaces it.
        m_mapClass.put(config.getProcessorName(), config.getProcessorClass());
        }

    /**
     * Return a new instance of the processor class bound to a name.
     *
     * @param sName  the processor name
     *
     * @return the processor, or null if the name is not registered
     */
    public InvocableMap.EntryProcessor getProcessor(String sName)
        {
        Class clz = m_mapClass.get(sName);
        try
            {
            // Builds a new processor on every call, so no instance is shared between callers; the
            // class needs a public no-arg constructor, or the call throws WrapperException.
            return clz == null ? null
                    : (InvocableMap.EntryProcessor) clz.getConstructor().newInstance();
            }
        catch (ReflectiveOperationException e)
            {
            throw new WrapperException(e);
            }
        }

    // ----- data members --------------------------------------------------

    /**
     * The processor classes by name.
     */
    private final Map<String, Class> m_mapClass = new ConcurrentHashMap<>();
    }
