/*
 * Each write takes the statement through SharedStatement.acquire and hands it back through
 * release. Subclasses give only the query and how an entity binds to it.
 */
package database;

import java.util.List;

import sqlite.SqlStatement;

/**
 * Writes entities with the insert query of its subclass, one bind and execute per entity.
 */
public abstract class InsertAdapter<T> extends SharedStatement {

    public InsertAdapter(SqlDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement stmt, T value);

    /**
     * One acquired statement is bound and executed once for each element. An empty list acquires
     * and releases without writing. The finally block frees the shared lock even when a bind or an
     * insert throws.
     */
    public void insert(List<? extends T> entities) {
        final SqlStatement stmt = acquire();
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                stmt.executeInsert();
            }
        } finally {
            release(stmt);
        }
    }

    public void insert(T entity) {
        final SqlStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
