package app.runtime;

/**
 * Where newTransport sends events; only a cct.CctDestination is accepted.
 */
public interface Destination {
}
