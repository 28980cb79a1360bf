package eventstore;

import runtime.DeliveryContext;
import runtime.EventPayload;

/**
 * An event read back from the store with its row id and transport context.
 */
public abstract class PersistedEvent {

    public abstract EventPayload getEvent();

    public abstract long getId();

    public abstract DeliveryContext getTransportContext();
}
