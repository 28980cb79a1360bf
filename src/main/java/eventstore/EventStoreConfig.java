/*
 * The limits are declared only as abstract getters, so every value comes from a concrete subclass.
 */
package eventstore;

/**
 * The limits of an event store.
 */
public abstract class EventStoreConfig {

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getLoadBatchSize();

    public abstract int getMaxBlobByteSizePerRow();

    public abstract long getMaxStorageSizeInBytes();
}
