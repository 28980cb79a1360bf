package app.runtime;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import eventstore.FixedIntSupplier;
import eventstore.SchemaManager;
import eventstore.SqliteEventStore;

/**
 * Builds the runtime and its event store once; the providers hand out those same two.
 */
public final class GeneratedRuntimeComponent extends RuntimeComponent {
    public final javax.inject.Provider<TransportRuntime> transportRuntimeProvider;
    public final javax.inject.Provider<persistence.EventStore> eventStoreProvider;

    /**
     * A null executor runs the background work on a thread of its own.
     */
    public GeneratedRuntimeComponent(Context context, Executor executor) {
        // The fallback runs background tasks one at a time, in order.
        Executor background = executor != null ? executor : Executors.newSingleThreadExecutor();
        SchemaManager schemaManager = new SchemaManager(context, "events.db", (Integer) FixedIntSupplier.InstanceHolder.INSTANCE.get());
        SqliteEventStore eventStore = new SqliteEventStore(schemaManager);
        // Every get returns this same store.
        this.eventStoreProvider = () -> eventStore;
        // The scheduler works on the same background executor and the same event store as the
        // runtime.
        javax.inject.Provider schedulerProvider = new ComponentProvider(() -> background, backends.BackendRegistry::new,
                jobscheduling.WorkScheduler::new, eventStoreProvider, () -> eventStore, 1);
        // The initializer's task opens the store's database, making its tables before the first event.
        TransportRuntime runtime = (TransportRuntime) new ComponentProvider(() -> (time.Clock) System::currentTimeMillis,
                () -> (time.Clock) SystemClock::elapsedRealtime, schedulerProvider, jobscheduling.Uploader::new,
                () -> new jobscheduling.WorkInitializer(background, schemaManager::getWritableDatabase), 0).get();
        // Built once in the constructor; every get returns this same runtime.
        this.transportRuntimeProvider = () -> runtime;
    }
}
