/*
 * Tests the JSON marshallers and MarshallerRegistry: round trips through the Jackson and JAXB
 * marshallers, the registry's cache and media-type matching, rebinding a media type to another
 * marshaller class, and how ObjectWriter depends on the registry it is given.
 */
package com.tangosol.coherence.rest.io;

import com.tangosol.coherence.rest.providers.ObjectWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MarshallerTest {
    @Test
    public void shouldRoundTripThroughBothMarshallers() throws IOException {
        Person person = new Person("Ann", 42);
        // Each marshaller is built straight from its root class, without the registry, so both are
        // checked against the same bean.
        for (Marshaller marshaller : new Marshaller[]{new JsonJacksonMarshaller(Person.class),
                                                      new JsonJaxbMarshaller(Person.class)}) {
            assertEquals(person, roundTrip(marshaller, person));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void shouldRefuseClassThatJaxbCannotTake() {
        // The JAXB marshaller is expected to reject a root class that JAXB cannot bind as soon as
        // it is constructed.
        new JsonJaxbMarshaller(Map.class);
    }

    @Test
    public void shouldReuseMarshallerForSameClassAndMediaType() {
        MarshallerRegistry registry = new MarshallerRegistry();
        Marshaller marshaller = registry.getMarshaller(Person.class, MediaType.APPLICATION_JSON_TYPE);

        assertTrue(marshaller instanceof JsonJacksonMarshaller);
        // The registry strips media-type parameters before lookup, so the charset suffix still
        // finds the cached Jackson marshaller for Person.
        assertSame(marshaller, registry.getMarshaller(Person.class,
                MediaType.valueOf("application/json; charset=UTF-8")));
        // No marshaller class is bound to XML, so the registry answers null and a writer built on
        // it is expected to refuse the type.
        assertNull(registry.getMarshaller(Person.class, MediaType.APPLICATION_XML_TYPE));
        assertFalse(new ObjectWriter(registry).isWriteable(Person.class, Person.class, null,
                MediaType.APPLICATION_XML_TYPE));
    }

    @Test
    public void shouldWriteThroughRegisteredJaxbMarshaller() throws IOException {
        MarshallerRegistry registry = new MarshallerRegistry();
        // The cache is keyed by marshaller class and root class, so after this rebinding a lookup
        // builds a JAXB marshaller instead of reusing a Jackson one.
        registry.registerMarshaller(MediaType.APPLICATION_JSON_TYPE, JsonJaxbMarshaller.class);
        Person person = new Person("Bob", 7);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ObjectWriter(registry).writeTo(person, Person.class, Person.class, null,
                MediaType.APPLICATION_JSON_TYPE, null, out);

        Marshaller marshaller = registry.getMarshaller(Person.class, MediaType.APPLICATION_JSON_TYPE);
        assertTrue(marshaller instanceof JsonJaxbMarshaller);
        // Reading back with the registry's marshaller shows that the writer used the JAXB binding
        // for the body.
        assertEquals(person, marshaller.unmarshal(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test(expected = IllegalStateException.class)
    public void shouldRefuseWhenWriterWasNeverInjected() {
        // A writer made without a registry is expected to throw when asked, not answer false.
        new ObjectWriter().isWriteable(Person.class, Person.class, null, MediaType.APPLICATION_JSON_TYPE);
    }

    private static Object roundTrip(Marshaller marshaller, Object oValue) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        marshaller.marshal(oValue, out);
        return marshaller.unmarshal(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * A bean that both marshallers take.
     */
    @XmlRootElement
    public static class Person {
        /**
         * Both bindings create the bean through this no-argument constructor and fill it through
         * the setters.
         */
        public Person() {
        }

        public Person(String sName, int nAge) {
            m_sName = sName;
            m_nAge  = nAge;
        }

        public String getName() {
            return m_sName;
        }

        public void setName(String sName) {
            m_sName = sName;
        }

        public int getAge() {
            return m_nAge;
        }

        public void setAge(int nAge) {
            m_nAge = nAge;
        }

        @Override
        public boolean equals(Object o) {
            // Equality compares both properties, so a round trip that loses either one fails the
            // test.
            return o instanceof Person && ((Person) o).m_nAge == m_nAge
                    && ((Person) o).m_sName.equals(m_sName);
        }

        @Override
        public int hashCode() {
            // The age alone is a valid hash, since equal beans have equal ages.
            return m_nAge;
        }

        private String m_sName;
        private int    m_nAge;
    }
}
