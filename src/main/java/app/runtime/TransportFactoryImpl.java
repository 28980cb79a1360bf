/*
 * Keeps the encodings, transport context and runtime handle that a transport factory was created
 * with; it only stores them and adds no behaviour of its own.
 */
package app.runtime;

import java.util.Set;

public final class TransportFactoryImpl implements transport.TransportFactory {
    public final Set<transport.Encoding> encodings;
    public final TransportContext transportContext;
    public final TransportInternal transportInternal;

    public TransportFactoryImpl(Set<transport.Encoding> encodings, TransportContext transportContext, TransportInternal transportInternal) {
        this.encodings = encodings;
        this.transportContext = transportContext;
        this.transportInternal = transportInternal;
    }
}
