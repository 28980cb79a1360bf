/*
 * Builds one of two objects on each get() call, and the kind fixed at construction picks which.
 * Kind 0 asks each of its five providers once and passes the results into a new TransportRuntime.
 * Any other kind reuses the same five provider slots in the same order, casts their results to an
 * executor, backend registry, work scheduler, event store and synchronization guard, and builds a
 * DefaultScheduler from them. The field names fit only the kind-0 use.
 */
package app.runtime;

import java.util.concurrent.Executor;

/**
 * Kind 0 builds a {@link TransportRuntime}; any other kind builds a default scheduler.
 */
public final class ComponentProvider implements javax.inject.Provider {
    public final javax.inject.Provider<time.Clock> wallClockProvider;
    public final javax.inject.Provider<time.Clock> uptimeClockProvider;
    public final javax.inject.Provider<scheduling.Scheduler> schedulerProvider;
    public final javax.inject.Provider<jobscheduling.Uploader> uploaderProvider;
    public final javax.inject.Provider<jobscheduling.WorkInitializer> workInitializerProvider;

    public final int kind;

    public ComponentProvider(javax.inject.Provider wallClockProvider, javax.inject.Provider uptimeClockProvider,
                             javax.inject.Provider schedulerProvider, javax.inject.Provider uploaderProvider,
                             javax.inject.Provider workInitializerProvider, int kind) {
        // Both branches store the same providers. When kind is 1, the stored kind is the literal
        // 1, which equals the argument, so the branch choice does not change the resulting state.
        if (kind != 1) {
            this.wallClockProvider = wallClockProvider;
            this.uptimeClockProvider = uptimeClockProvider;
            this.schedulerProvider = schedulerProvider;
            this.uploaderProvider = uploaderProvider;
            this.workInitializerProvider = workInitializerProvider;
            this.kind = kind;
        } else {
            this.wallClockProvider = wallClockProvider;
            this.uptimeClockProvider = uptimeClockProvider;
            this.schedulerProvider = schedulerProvider;
            this.uploaderProvider = uploaderProvider;
            this.workInitializerProvider = workInitializerProvider;
            this.kind = 1;
        }
    }

    @Override
    public Object get() {
        // Nothing is cached here, so every call builds a new product, and whether its parts are
        // shared depends only on the providers passed in.
        switch (this.kind) {
            case 0:
                time.Clock wallClock = this.wallClockProvider.get();
                time.Clock uptimeClock = this.uptimeClockProvider.get();
                scheduling.Scheduler scheduler = this.schedulerProvider.get();
                jobscheduling.Uploader uploader = this.uploaderProvider.get();
                jobscheduling.WorkInitializer workInitializer = this.workInitializerProvider.get();
                return new TransportRuntime(wallClock, uptimeClock, scheduler, uploader, workInitializer);
            default:
                // For non-zero kinds each slot must supply the type cast to here; a provider
                // returning another type fails with ClassCastException at that slot.
                Executor executor = (Executor) this.wallClockProvider.get();
                backends.BackendRegistry backendRegistry = (backends.BackendRegistry) this.uptimeClockProvider.get();
                jobscheduling.WorkScheduler workScheduler = (jobscheduling.WorkScheduler) this.schedulerProvider.get();
                persistence.EventStore eventStore = (persistence.EventStore) this.uploaderProvider.get();
                synchronization.SynchronizationGuard guard = (synchronization.SynchronizationGuard) this.workInitializerProvider.get();
                return new scheduling.DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
        }
    }
}
