// Stand-in for a library type that can't be had as named: told when an event was scheduled, with
// the failure or null.
package transport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
