/*
 * Exercises the transport wiring: the static TransportRuntime singleton, the providers of
 * GeneratedRuntimeComponent, the kinds built by ComponentProvider, and shutdown. component()
 * builds a fresh component with a same-thread executor, so work the runtime hands to that executor
 * runs inline during the call. Tests that build a component close it, which also closes the SQLite
 * store opened through eventStoreProvider.
 */
package app.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eventstore.SqliteEventStore;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TransportRuntimeTest {

    private GeneratedRuntimeComponent component() {
        return new GeneratedRuntimeComponent(RuntimeEnvironment.getApplication(), Runnable::run);
    }

    @Test
    public void getInstanceThrowsUntilInitializedThenKeepsOneRuntime() throws Exception {
        // The static instance is cleared first so leftover state from another test cannot hide the
        // uninitialized exception.
        TransportRuntime.instance = null;
        assertThrows(IllegalStateException.class, TransportRuntime::getInstance);
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        TransportRuntime runtime = TransportRuntime.getInstance();
        // A second initialize, even with null, keeps the runtime made by the first call.
        TransportRuntime.initialize(null);
        assertSame(runtime, TransportRuntime.getInstance());
        // The runtime is closed and the static field cleared so later tests start uninitialized
        // again.
        TransportRuntime.instance.close();
        TransportRuntime.instance = null;
    }

    @Test
    public void newTransportUsesCctWithDestinationExtrasAndEncodings() throws Exception {
        byte[] extras = {1, 2, 3};
        GeneratedRuntimeComponent component = component();
        // A CctDestination yields a TransportFactoryImpl whose context carries the "cct" backend
        // name and the destination's extras.
        TransportFactoryImpl factory = (TransportFactoryImpl) component.transportRuntimeProvider.get()
                .newTransport(new cct.CctDestination(extras));
        assertEquals("cct", factory.transportContext.getBackendName());
        assertArrayEquals(extras, factory.transportContext.getExtras());
        assertEquals(cct.CctDestination.SUPPORTED_ENCODINGS, factory.encodings);
        // The provider returns the same runtime on each get, and the factory keeps that runtime as
        // its internal transport.
        assertSame(component.transportRuntimeProvider.get(), factory.transportInternal);
        component.close();
    }

    @Test
    public void providerBuildsRuntimeForKindZeroAndSchedulerOtherwise() {
        boolean[] ran = {false};
        jobscheduling.WorkInitializer initializer = new jobscheduling.WorkInitializer(Runnable::run, () -> ran[0] = true);
        time.Clock clock = System::currentTimeMillis;
        // Kind 0 builds a TransportRuntime from two clocks, a null scheduler, an uploader and the
        // work initializer; the role of each supplier depends on the kind.
        Object runtime = new ComponentProvider(() -> clock, () -> clock, () -> null, jobscheduling.Uploader::new,
                () -> initializer, 0).get();
        assertTrue(runtime instanceof TransportRuntime);
        // the runtime hands the initializer's task to the initializer's executor
        assertTrue(ran[0]);

        SqliteEventStore store = new SqliteEventStore(null);
        // Kinds 1 and 2 both build a DefaultScheduler; both store suppliers return the same
        // object, so the check does not tell which of them the scheduler read.
        for (int kind : new int[] {1, 2}) {
            Object scheduler = new ComponentProvider(() -> (java.util.concurrent.Executor) Runnable::run,
                    backends.BackendRegistry::new, jobscheduling.WorkScheduler::new, () -> store, () -> store, kind).get();
            assertSame(store, ((scheduling.DefaultScheduler) scheduler).eventStore);
        }
    }

    @Test
    public void closingTheComponentClosesTheEventStore() throws Exception {
        GeneratedRuntimeComponent component = component();
        // getWritableDatabase opens the database, so its closing can only come from
        // component.close.
        SQLiteDatabase database = ((SqliteEventStore) component.eventStoreProvider.get()).schemaManager.getWritableDatabase();
        assertTrue(database.isOpen());
        component.close();
        assertFalse(database.isOpen());
    }
}
