package eventstore;

/**
 * The builder an EventStoreConfigValue is made from.
 */
public final class EventStoreConfigBuilder {
}
