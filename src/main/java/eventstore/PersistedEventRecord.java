/*
 * An immutable record of a stored event, holding its row id, its delivery context and its payload,
 * and rejecting a null context or payload. Equality compares through the PersistedEvent getters,
 * so any implementation with the same three values is equal, and hashCode mixes the same three
 * values.
 */
package eventstore;

import java.util.Objects;

import runtime.DeliveryContext;
import runtime.EventPayload;

public final class PersistedEventRecord extends PersistedEvent {
    public final long id;
    public final DeliveryContext transportContext;
    public final EventPayload event;

    public PersistedEventRecord(long id, DeliveryContext transportContext, EventPayload event) {
        this.id = id;
        // The id is not checked, so zero or negative ids are accepted; the two objects must be
        // non-null because equals and hashCode call methods on them without checks.
        Objects.requireNonNull(transportContext, "Null transportContext");
        this.transportContext = transportContext;
        Objects.requireNonNull(event, "Null event");
        this.event = event;
    }

    @Override
    public EventPayload getEvent() {
        return event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public DeliveryContext getTransportContext() {
        return transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent other = (PersistedEvent) o;
            return id == other.getId()
                    && transportContext.equals(other.getTransportContext())
                    && event.equals(other.getEvent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        // The id is folded by XOR-ing its high and low 32 bits, so an id of 4294967297 hashes like
        // id 0 before the context and event hashes are mixed in.
        return (((int) (id ^ id >>> 32) ^ 1000003) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PersistedEvent{id=").append(id).append(", transportContext=").append(transportContext)
                .append(", event=").append(event).append("}").toString();
    }
}
