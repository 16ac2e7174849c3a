// Stand-in for the host's (the data grid core's) LiteMap: a plain HashMap.
package com.tangosol.util;

import java.util.HashMap;

/**
 * A map for small numbers of entries.
 */
public class LiteMap
        extends HashMap
    {
    }
