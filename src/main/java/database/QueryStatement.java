/*
 * The SQL and its arguments are kept in a plain array. QueryUtil.query builds the cursor in its
 * factory, and there bindTo copies the arguments onto the SQLiteQuery.
 */
package database;

import android.database.sqlite.SQLiteQuery;

/**
 * A read query with its arguments; the arguments are bound again each time it runs.
 */
public final class QueryStatement {
    public final String sql;

    public final Object[] args;

    private QueryStatement(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static QueryStatement acquire(String sql, int argCount) {
        return new QueryStatement(sql, argCount);
    }

    /**
     * Indexes are 1-based as in SQLite, so index 1 fills args[0]. An index of 0, or one past
     * argCount, throws ArrayIndexOutOfBoundsException.
     */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    /**
     * The bind is chosen by the stored type: null, then Long, and anything else is cast to String.
     * A slot never set is still null, so it binds as NULL.
     */
    public void bindTo(SQLiteQuery query) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else if (args[i] instanceof Long) {
                query.bindLong(i + 1, (Long) args[i]);
            } else {
                query.bindString(i + 1, (String) args[i]);
            }
        }
    }

    public void release() {
    }
}
