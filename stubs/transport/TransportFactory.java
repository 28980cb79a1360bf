// Stand-in for a library type that can't be had as named: what newTransport hands out.
package transport;

public interface TransportFactory {
}
