// Stand-in for the host's (the data grid core's) InvocableMap: only the members this project calls.
package com.tangosol.util;

import java.util.Map;
import java.util.Set;

/**
 * A map whose entries may be processed and aggregated in place.
 */
public interface InvocableMap
    {
    /**
     * An entry that a processor works on.
     */
    public interface Entry
        {
        /**
         * @return the entry's key
         */
        public Object getKey();

        /**
         * @return the entry's value, or null when it is absent
         */
        public Object getValue();

        /**
         * @return true when the entry exists in the map
         */
        public boolean isPresent();

        /**
         * Remove the entry from the map.
         *
         * @param fSynthetic  true when the removal is synthetic
         */
        public void remove(boolean fSynthetic);
        }

    /**
     * An agent that processes entries.
     */
    public interface EntryProcessor
        {
        /**
         * Process one entry.
         *
         * @param entry  the entry
         *
         * @return the result of the processing
         */
        public Object process(Entry entry);

        /**
         * Process a set of entries.
         *
         * @param setEntries  the entries
         *
         * @return the results keyed by entry key
         */
        public Map processAll(Set setEntries);
        }

    /**
     * An agent that aggregates a set of entries.
     */
    public interface EntryAggregator
        {
        }
    }
