package dbutil;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import database.QueryStatement;
import database.SqlDatabase;

public final class QueryUtil {

    /**
     * Runs the query with its arguments bound by type; maybeCopy is not used, as no cursor here
     * outlives its reader.
     */
    public static Cursor query(SqlDatabase db, QueryStatement statement, boolean maybeCopy, CancellationSignal signal) {
        return db.getDatabase().rawQueryWithFactory((database, driver, editTable, query) -> {
            // Arguments are bound through the factory so that null and long values keep their
            // types. selectionArgs would bind only strings, so it stays empty.
            statement.bindTo(query);
            return new SQLiteCursor(driver, editTable, query);
        }, statement.sql, new String[0], null, signal);
    }
}
