package app.runtime;

/**
 * What a transport factory holds of the runtime that made it.
 */
public interface TransportInternal {
}
