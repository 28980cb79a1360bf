// Stand-in for a library type that can't be had as named: the work scheduler the default
// scheduler holds.
package jobscheduling;

public class WorkScheduler {
}
