package com.tangosol.coherence.rest.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A marshaller is responsible for serializing and de-serializing objects.
 */

public interface Marshaller {
    /**
     * Serialize the given value to the supplied stream.
     *
     * @param oValue value to marshal
     * @param out    stream in which the marshalled value will be written
     * @throws IOException thrown on errors
     */
    void marshal(Object oValue, OutputStream out)
            throws IOException;

    /**
     * Marshall an object so that it can be used as part of a document being marshalled. <p>For object-based
     * marshallers, this may be exactly the same as marshal(). For markup-based marshallers, some additional
     * namespace/context declarations may be required in order to allow this element to occur as part of a
     * larger marshalling operation.
     *
     * @param oValue the object to marshall
     * @param out    the stream to write the marshalled object
     * @throws IOException on error
     */
    void marshalAsFragment(Object oValue, OutputStream out)
            throws IOException;

    /**
     * De-serialize a value written by this marshaller.
     *
     * @param in stream to read from
     * @return object corresponding to the value in the stream
     * @throws IOException thrown on errors
     */
    Object unmarshal(InputStream in)
            throws IOException;

    /**
     * Parameter name used to force the marshallers to produce formatted output (i.e. indented).
     */
    String FORMAT_OUTPUT = "tangosol.coherence.rest.format-output";
}
