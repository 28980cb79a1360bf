/*
 * Holds one SQL statement string and either executes it on a database, then deletes every event
 * with 16 or more attempts, or passes the string to a StringHandler taken from a lazy source.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class SqlStatementTask implements SqliteEventStore.Function, lazy.LazyValue.Handler {
    public final String statement;

    @Override
    public Object apply(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        // runs the given statement, then drops events that failed too often
        database.compileStatement(statement).execute();
        // Runs after the given statement on the same database, so the purge also covers rows that
        // statement just changed.
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void handle(lazy.LazySource source) {
        ((handlers.StringHandler) source.get()).accept(statement);
    }

    public SqlStatementTask(String statement, int variant) {
        this.statement = statement;
    }
}
