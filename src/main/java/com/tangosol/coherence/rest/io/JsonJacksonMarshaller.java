/*
 * JSON marshaller built on one Jackson ObjectMapper per instance, set up once in the constructor
 * through the overridable configureObjectMapper. marshal writes any value to the stream, while
 * unmarshal always reads into the root class given at construction. The mapper honors Jackson and
 * JAXB annotations, skips undeclared fields, sorts properties, writes dates as text, ignores
 * unknown input properties and leaves the target stream open.
 */
package com.tangosol.coherence.rest.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.introspect.JacksonAnnotationIntrospector;
import org.codehaus.jackson.xc.JaxbAnnotationIntrospector;

public class JsonJacksonMarshaller
        extends AbstractMarshaller {
    public JsonJacksonMarshaller(Class clzRoot) {
        super(clzRoot);

        ObjectMapper objectMapper = new ObjectMapper();
        // An override runs here, before the subclass constructor body, so its own fields are not
        // yet set.
        configureObjectMapper(objectMapper);
        m_objectMapper = objectMapper;
    }

    public void marshal(Object oValue, OutputStream out)
            throws IOException {
        m_objectMapper.writeValue(out, oValue);
    }

    public Object unmarshal(InputStream in)
            throws IOException {
        return m_objectMapper.readValue(in, getRootClass());
    }

    /**
     * Configure the internal {@link ObjectMapper}.
     *
     * @param mapper the mapper to configure
     */
    protected void configureObjectMapper(ObjectMapper mapper) {
        // Pair consults Jackson annotations first and falls back to JAXB ones.
        final AnnotationIntrospector introspector =
                new AnnotationIntrospector.Pair(new JacksonAnnotationIntrospector(),
                        new JaxbAnnotationIntrospector());

        mapper.getSerializationConfig().setAnnotationIntrospector(introspector);
        mapper.getDeserializationConfig().setAnnotationIntrospector(introspector);

        // serialization configuration
        mapper.configure(SerializationConfig.Feature.INDENT_OUTPUT,
                Boolean.getBoolean(FORMAT_OUTPUT));
        // Fields are used only when annotated; otherwise properties come from accessors.
        mapper.configure(SerializationConfig.Feature.AUTO_DETECT_FIELDS, false);
        mapper.configure(SerializationConfig.Feature.SORT_PROPERTIES_ALPHABETICALLY, true);
        mapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);

        // de-serialization configuration
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Enum values must be given by name, never by ordinal number.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_NUMBERS_FOR_ENUMS, true);
        mapper.configure(DeserializationConfig.Feature.USE_GETTERS_AS_SETTERS, false);

        // suppress automatically closing the stream
        mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
    }

    private final ObjectMapper m_objectMapper;
}
