package database;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

/**
 * One compiled statement that callers take in turn: acquire hands it out while the lock is free,
 * and a caller arriving while it is held gets a statement of its own.
 */
public abstract class SharedStatement {
    public final SqlDatabase database;

    public final AtomicBoolean lock = new AtomicBoolean(false);

    public volatile SqlStatement statement;

    public SharedStatement(SqlDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatement acquire() {
        // Only the caller that wins the flag gets the cached statement, which is compiled once on
        // first use.
        if (lock.compareAndSet(false, true)) {
            if (statement == null) {
                statement = database.compileStatement(createQuery());
            }
            return statement;
        }
        return database.compileStatement(createQuery());
    }

    public void release(SqlStatement stmt) {
        // A statement compiled for a concurrent caller is not the shared one, so releasing it
        // leaves the flag set.
        if (stmt == statement) {
            lock.set(false);
        }
    }
}
