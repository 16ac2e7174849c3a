package com.tangosol.coherence.rest.io;

import com.tangosol.util.WrapperException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.MediaType;

/**
 * Binds media types to {@link Marshaller} classes and keeps one marshaller per root class and
 * media type, since building one can be costly.
 */
public class MarshallerRegistry {
    /**
     * Create a registry that serves application/json through {@link JsonJacksonMarshaller}.
     */
    public MarshallerRegistry() {
        // Only JSON is bound by default, so any other media type, such as application/xml, gives
        // null until it is registered.
        registerMarshaller(MediaType.APPLICATION_JSON_TYPE, JsonJacksonMarshaller.class);
    }

    /**
     * Bind a media type to a marshaller class, which needs a constructor that takes the root class.
     *
     * @param mediaType     the media type; its parameters are ignored
     * @param clzMarshaller the {@link Marshaller} class
     */
    public void registerMarshaller(MediaType mediaType, Class clzMarshaller) {
        m_mapMarshallerClass.put(toKey(mediaType), clzMarshaller);
    }

    /**
     * Return the marshaller for a root class and media type.
     *
     * @param clz       the root class
     * @param mediaType the media type; its parameters are ignored
     * @return the {@link Marshaller}, or null if none is bound to the media type
     */
    public Marshaller getMarshaller(Class clz, MediaType mediaType) {
        Class clzMarshaller = m_mapMarshallerClass.get(toKey(mediaType));
        // The cache key is the marshaller class and the root class, so rebinding a media type to
        // another class never returns a marshaller the old class built. computeIfAbsent builds at
        // most one per key, even under concurrent calls, and caches nothing when construction
        // throws.
        return clzMarshaller == null ? null : m_mapMarshaller.computeIfAbsent(
                Arrays.asList(clzMarshaller, clz), list -> newMarshaller(clzMarshaller, clz));
    }

    private static Marshaller newMarshaller(Class clzMarshaller, Class clz) {
        try {
            return (Marshaller) clzMarshaller.getConstructor(Class.class).newInstance(clz);
        } catch (ReflectiveOperationException e) {
            throw new WrapperException(e);
        }
    }

    /**
     * Drops the parameters, so application/json; charset=UTF-8 and application/json share one
     * binding and one cached marshaller.
     */
    private static MediaType toKey(MediaType mediaType) {
        // MediaType compares type and subtype without regard to case
        return new MediaType(mediaType.getType(), mediaType.getSubtype());
    }

    private final Map<MediaType, Class> m_mapMarshallerClass = new ConcurrentHashMap<>();
    private final Map<List<Class>, Marshaller> m_mapMarshaller = new ConcurrentHashMap<>();
}
