// Stand-in for a library type that can't be had as named: an event's payload.
package runtime;

public abstract class EventPayload {
}
