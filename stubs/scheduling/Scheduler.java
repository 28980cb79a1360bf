// Stand-in for a library type that can't be had as named: what the transport runtime schedules
// its events with.
package scheduling;

public interface Scheduler {
}
