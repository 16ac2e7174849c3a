package com.tangosol.coherence.rest.providers;

import com.tangosol.coherence.rest.io.Marshaller;
import com.tangosol.coherence.rest.io.MarshallerRegistry;
import com.tangosol.coherence.rest.util.Inject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

/**
 * {@link ObjectWriter} is a generic JAX-RS {@link MessageBodyWriter} that uses registered {@link Marshaller}s.
 */
@Provider
public class ObjectWriter
        implements MessageBodyWriter<Object> {
    /**
     * Default constructor.
     * <p>Note: Field-based dependency injection will be used to to configure an {@link ObjectWriter}
     * so that it works correctly.
     */
    public ObjectWriter() {
    }

    /**
     * Public constructor.
     * @param registry the {@link MarshallerRegistry} to use
     */
    public ObjectWriter(MarshallerRegistry registry) {
        m_marshallerRegistry = registry;
    }

    //-----  MessageBodyWriter interface ------------------------------------

    /**
     * {@inheritDoc}
     */
    public boolean isWriteable(Class<?> clz, Type type,
                               Annotation[] aAnnotation, MediaType mediaType) {
        // Writable only when a marshaller is registered for this class and media type.
        return ensureMarshallerRegistry().getMarshaller(clz, mediaType) != null;
    }

    /**
     * {@inheritDoc}
     */
    public long getSize(Object obj, Class<?> clz, Type type,
                        Annotation[] aAnnotation, MediaType mediaType) {
        // Minus one means the length is unknown, so the size is left to be worked out from the
        // streamed output.
        return -1L;
    }

    /**
     * {@inheritDoc}
     */
    public void writeTo(Object obj, Class<?> clz, Type type,
                        Annotation[] aAnnotation, MediaType mediaType,
                        MultivaluedMap<String, Object> map, OutputStream stream)
            throws IOException, WebApplicationException {
        // The runtime class of the value picks the marshaller; the declared class is used only for
        // null. If no marshaller is found, this call throws a NullPointerException.
        Marshaller marshaller = ensureMarshallerRegistry().getMarshaller(
                obj == null ? clz : obj.getClass(), mediaType);

        marshaller.marshal(obj, stream);
    }

    // ----- utility methods ------------------------------------------------

    protected MarshallerRegistry ensureMarshallerRegistry() {
        MarshallerRegistry registry = m_marshallerRegistry;
        // The registry is null when the default constructor was used and field injection never
        // happened.
        if (registry == null) {
            throw new IllegalStateException(
                    "MarshallerRegistry not configured");
        }
        return registry;
    }

    // ----- constants and data members -------------------------------------

    /**
     * The {@link MarshallerRegistry} to use.
     */
    @Inject
    private MarshallerRegistry m_marshallerRegistry;
}
