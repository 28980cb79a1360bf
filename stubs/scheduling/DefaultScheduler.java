// Stand-in for a library type that can't be had as named: the default scheduler, holding the
// parts it schedules with.
package scheduling;

import java.util.concurrent.Executor;

public final class DefaultScheduler implements Scheduler {
    public final Executor executor;
    public final backends.BackendRegistry backendRegistry;
    public final jobscheduling.WorkScheduler workScheduler;
    public final persistence.EventStore eventStore;
    public final synchronization.SynchronizationGuard guard;

    public DefaultScheduler(Executor executor, backends.BackendRegistry backendRegistry, jobscheduling.WorkScheduler workScheduler,
            persistence.EventStore eventStore, synchronization.SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
