package com.tangosol.coherence.rest.io;

import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.api.json.JSONJAXBContext;
import com.sun.jersey.api.json.JSONMarshaller;
import com.sun.jersey.api.json.JSONUnmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;

public class JsonJaxbMarshaller
        extends AbstractMarshaller {
    /**
     * One JAXB context is built for the root class and shared by all calls; building a context is
     * the costly step.
     */
    public JsonJaxbMarshaller(Class clzRoot) {
        super(clzRoot);

        try {
            m_ctx = new JSONJAXBContext(getJsonConfiguration(),
                    new Class[]{clzRoot});
        } catch (JAXBException e) {
            // Failure is raised at construction, so a marshaller that exists always has a usable
            // context.
            throw new IllegalArgumentException(
                    "error creating JSON JAXB context for class \""
                            + clzRoot.getName() + "\"", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void marshal(Object oValue, OutputStream out)
            throws IOException {
        try {
            // A new marshaller is created on every call because JAXB marshallers are not
            // thread-safe, while the context is.
            JSONMarshaller marshaller =
                (JSONMarshaller) m_ctx.createMarshaller();
            configureJaxbMarshaller(marshaller);
            marshaller.marshallToJSON(oValue, out);
        } catch (JAXBException e) {
            // JAXB errors are wrapped to fit the Marshaller contract, which throws IOException.
            throw new IOException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object unmarshal(InputStream in)
            throws IOException {
        try {
            // A new unmarshaller per call, for the same thread-safety reason as marshal.
            JSONUnmarshaller unmarshaller =
                (JSONUnmarshaller) m_ctx.createUnmarshaller();
            configureJaxbUnmarshaller(unmarshaller);
            return unmarshaller.unmarshalFromJSON(in, getRootClass());
        } catch (JAXBException e) {
            throw new IOException(e);
        }
    }

    /**
     * Return the JSON configuration to be used by the underlying JSON JAXB
     * marshaller.
     *
     * @return the configuration
     */
    protected JSONConfiguration getJsonConfiguration() {
        // Natural notation keeps JSON types, for example numbers stay numbers and are not written
        // as strings.
        JSONConfiguration.NaturalBuilder builder =
                JSONConfiguration.natural();

        builder.humanReadableFormatting(
                Boolean.getBoolean(FORMAT_OUTPUT));

        return builder.build();
    }

    /**
     * This method is used to further configure the marshaller after it is
     * created, but before it is used.
     *
     * @param marshaller the marshaller to configure
     * @throws PropertyException if there is a problem setting the properties.
     * @see JSONJAXBContext#createMarshaller()
     */
    protected void configureJaxbMarshaller(JSONMarshaller marshaller)
            throws PropertyException {
    }

    /**
     * This method is used to further configure the unmarshaller after it is
     * create, but before it is used.
     *
     * @param unmarshaller the unmarshaller to configure
     * @throws PropertyException if there is a problem setting the properties.
     * @see JSONJAXBContext#createUnmarshaller()
     */
    protected void configureJaxbUnmarshaller(JSONUnmarshaller unmarshaller)
            throws PropertyException {
    }

    private final JSONJAXBContext m_ctx;
}
