// Stand-in for a library type that can't be had as named: the guard the default scheduler holds.
package synchronization;

public interface SynchronizationGuard {
}
