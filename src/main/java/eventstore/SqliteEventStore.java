package eventstore;

import android.database.Cursor;

/**
 * The event store over the database SchemaManager opens; it is also the scheduler's guard.
 */
public final class SqliteEventStore implements persistence.EventStore, synchronization.SynchronizationGuard {
    public final SchemaManager schemaManager;

    public SqliteEventStore(SchemaManager schemaManager) {
        this.schemaManager = schemaManager;
    }

    /**
     * Hands the cursor to the function and closes it after, whatever the function does.
     */
    public static Object readCursor(Cursor cursor, Function function) {
        try {
            // The cursor is closed after apply returns or throws, so apply must not keep it.
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public void close() {
        // Closes the database the helper opened.
        schemaManager.close();
    }

    public interface Function {
        Object apply(Object input);
    }
}
