package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sqlite.SqlStatement;

/**
 * The app's SQLite database in the Room style: writes run in transactions off the main thread,
 * and live queries run again once a transaction that wrote commits.
 */
public abstract class SqlDatabase {
    public final SQLiteOpenHelper openHelper;

    /**
     * A single thread, so live queries run one at a time in the order refreshes queue them.
     */
    public final Executor queryExecutor = Executors.newSingleThreadExecutor();

    public final InvalidationTracker invalidationTracker = new InvalidationTracker();

    private final SQLiteTransactionListener commitListener = new SQLiteTransactionListener() {
        @Override
        public void onBegin() {
        }

        @Override
        public void onCommit() {
            // Each commit of an outermost transaction reruns every active live query, whichever
            // tables were written.
            invalidationTracker.refresh();
        }

        @Override
        public void onRollback() {
        }
    };

    protected SqlDatabase(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on the first call and returns the same one
        // afterwards.
        return openHelper.getWritableDatabase();
    }

    public SqlStatement compileStatement(String sql) {
        return new SqlStatement(getDatabase().compileStatement(sql));
    }

    public void assertNotMainThread() {
        // Throws on the main thread, so database work must run on a background thread.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /**
     * This layer has no suspending transactions, so a transaction of this thread is a plain one.
     */
    public void assertNotSuspendingTransaction() {
    }

    public void internalBeginTransaction() {
        SQLiteDatabase database = getDatabase();
        // Only the outermost transaction reports its commit; nested ones join it.
        if (database.inTransaction()) {
            database.beginTransaction();
        } else {
            database.beginTransactionWithListener(commitListener);
        }
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public final class InvalidationTracker {
        private final Set<LiveQuery<?>> active = ConcurrentHashMap.newKeySet();

        /**
         * The query runs when the LiveData gets an observer and again after each committed write,
         * on the query executor.
         */
        public <T> LiveData<T> createLiveData(String[] tables, boolean inTransaction, Callable<T> callable) {
            // tables and inTransaction are not used. Every active live query reruns on any commit.
            return new LiveQuery<>(callable);
        }

        void refresh() {
            // The concurrent set lets queries become active or inactive while a refresh walks it.
            for (LiveQuery<?> query : active) {
                query.run();
            }
        }

        private final class LiveQuery<T> extends LiveData<T> {
            private final Callable<T> callable;

            LiveQuery(Callable<T> callable) {
                this.callable = callable;
            }

            void run() {
                queryExecutor.execute(() -> {
                    try {
                        // postValue delivers the result on the main thread. A newer value posted
                        // before delivery replaces it.
                        postValue(callable.call());
                    } catch (Exception e) {
                        // A failing query throws on the executor thread, and the observer receives
                        // nothing.
                        throw new RuntimeException("Live query failed", e);
                    }
                });
            }

            @Override
            protected void onActive() {
                // The query joins refreshes and also loads once now, so a new observer does not
                // wait for a write.
                active.add(this);
                run();
            }

            @Override
            protected void onInactive() {
                // While inactive, a query misses commits, and onActive runs it again when it
                // returns.
                active.remove(this);
            }
        }
    }
}
