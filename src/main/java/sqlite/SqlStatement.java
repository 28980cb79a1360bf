package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement of the app's database; binds are kept until it is bound again.
 */
public final class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Indexes start at 1, as in SQLite.
     */
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /**
     * Returns the number of rows changed.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the new row's rowid, or -1 if the insert failed.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }
}
