package app.runtime;

import java.util.concurrent.Executor;

/**
 * Kind 0 builds a {@link TransportRuntime}; any other kind builds a default scheduler.
 */
public final class ComponentProvider implements inject.Provider {
    /**
     * The names fit only kind 0. For other kinds, these five hold the executor, backend registry,
     * work scheduler, event store and guard, in that order.
     */
    public final inject.Provider<time.Clock> wallClockProvider;
    public final inject.Provider<time.Clock> uptimeClockProvider;
    public final inject.Provider<scheduling.Scheduler> eventStoreProvider;
    public final inject.Provider<jobscheduling.Uploader> schedulerProvider;
    public final inject.Provider<jobscheduling.WorkInitializer> configProvider;

    public final int kind;

    /**
     * Both branches store the providers in the same positions, so argument order alone decides
     * what each field holds.
     */
    public ComponentProvider(inject.Provider executorProvider, inject.Provider backendRegistryProvider2,
                             inject.Provider workSchedulerProvider2, inject.Provider executorProvider2,
                             inject.Provider backendRegistryProvider3, int kind) {
        if (kind != 1) {
            this.wallClockProvider = executorProvider;
            this.uptimeClockProvider = backendRegistryProvider2;
            this.eventStoreProvider = workSchedulerProvider2;
            this.schedulerProvider = executorProvider2;
            this.configProvider = backendRegistryProvider3;
            this.kind = kind;
        } else {
            this.wallClockProvider = executorProvider;
            this.uptimeClockProvider = backendRegistryProvider2;
            this.eventStoreProvider = workSchedulerProvider2;
            this.schedulerProvider = executorProvider2;
            this.configProvider = backendRegistryProvider3;
            this.kind = 1;
        }
    }

    @Override
    public Object get() {
        // Every call builds a new object from the current provider values.
        switch (this.kind) {
            case 0:
                time.Clock clockProvider = this.wallClockProvider.get();
                time.Clock clockProvider2 = this.uptimeClockProvider.get();
                scheduling.Scheduler schedulerProvider = this.eventStoreProvider.get();
                jobscheduling.Uploader uploaderProvider = this.schedulerProvider.get();
                jobscheduling.WorkInitializer transportRuntimeProvider = this.configProvider.get();
                return new TransportRuntime(clockProvider, clockProvider2, schedulerProvider, uploaderProvider, transportRuntimeProvider);
            default:
                // These casts throw ClassCastException if the providers were wired in the order
                // kind 0 expects.
                Executor executor = (Executor) this.wallClockProvider.get();
                backends.BackendRegistry backendRegistry = (backends.BackendRegistry) this.uptimeClockProvider.get();
                jobscheduling.WorkScheduler workScheduler = (jobscheduling.WorkScheduler) this.eventStoreProvider.get();
                persistence.EventStore eventStore = (persistence.EventStore) this.schedulerProvider.get();
                synchronization.SynchronizationGuard guard = (synchronization.SynchronizationGuard) this.configProvider.get();
                return new scheduling.DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
        }
    }
}
