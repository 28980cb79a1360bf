/*
 * Tests two parts of the event store against a real in-memory SQLite database and plain values.
 * The first test builds the schema from every migration, runs one SqlStatementTask and reads back
 * which event rows survive. The second checks that the value classes compare equal to anonymous
 * implementations of their interfaces with the same getter results, and that one differing field
 * breaks equality.
 */
package eventstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import runtime.DeliveryContext;
import runtime.EventPayload;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EventStoreTest {

    @Test
    public void sqlStatementTaskRunsStatementThenDropsEventsTriedSixteenTimes() {
        // A null path gives an in-memory database, so each test starts empty and nothing is left
        // on disk.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Running the migrations in list order builds the events table that the inserts and the
        // task below use.
        for (SchemaManager.Migration migration : SchemaManager.MIGRATIONS) {
            migration.upgrade(db);
        }
        // Two events of context 1: one tried 3 times, one tried 15 times.
        db.execSQL("INSERT INTO events (context_id, num_attempts) VALUES (?, ?), (?, ?)", new Object[] {1, 3, 1, 15});
        new SqlStatementTask("UPDATE events SET num_attempts = num_attempts + 1", 0).apply(db);
        Cursor cursor = db.rawQuery("SELECT num_attempts FROM events", new String[0]);
        // After the update the counts are 4 and 16; only one row is left, and it holds 4, so the
        // row that reached 16 was deleted after the statement ran.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(4, cursor.getInt(0));
        cursor.close();
        db.close();
    }

    @Test
    public void valuesEqualOtherImplementationsWithSameValues() {
        EventStoreConfigValue config = new EventStoreConfigValue(10485760L, 200, 10000, 604800000L, 81920, null);
        EventStoreConfig other = new EventStoreConfig() {
            public int getCriticalSectionEnterTimeoutMs() { return 10000; }
            public long getEventCleanUpAge() { return 604800000L; }
            public int getLoadBatchSize() { return 200; }
            public int getMaxBlobByteSizePerRow() { return 81920; }
            public long getMaxStorageSizeInBytes() { return 10485760L; }
        };
        // Equality holds against an anonymous EventStoreConfig, so equals compares getter values
        // and does not need the same class.
        assertEquals(config, other);
        assertEquals(config.hashCode(), new EventStoreConfigValue(10485760L, 200, 10000, 604800000L, 81920, null).hashCode());
        // Only the last int differs, 81921 against 81920, and that alone makes the values unequal.
        assertNotEquals(config, new EventStoreConfigValue(10485760L, 200, 10000, 604800000L, 81921, null));

        DeliveryContext context = new DeliveryContext() { };
        EventPayload event = new EventPayload() { };
        PersistedEventRecord record = new PersistedEventRecord(7, context, event);
        PersistedEvent otherEvent = new PersistedEvent() {
            public EventPayload getEvent() { return event; }
            public long getId() { return 7; }
            public DeliveryContext getTransportContext() { return context; }
        };
        // A record equals any PersistedEvent with the same id, context and event.
        assertEquals(record, otherEvent);
        assertEquals(record.hashCode(), new PersistedEventRecord(7, context, event).hashCode());
        assertNotEquals(record, new PersistedEventRecord(8, context, event));
    }
}
