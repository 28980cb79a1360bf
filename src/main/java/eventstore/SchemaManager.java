/*
 * The event store's tables are built by running the MIGRATIONS list in order. The database version
 * counts how many of them have run: onCreate starts from zero, and onUpgrade resumes from the
 * stored version.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.List;

/**
 * Opens the event store's database; a new database gets every migration, an older one those past
 * its version.
 */
public final class SchemaManager extends SQLiteOpenHelper {

    public interface Migration {
        void upgrade(SQLiteDatabase db);
    }

    /**
     * Entry i takes the schema from version i to i+1. The single entry creates both tables, so the
     * list reaches version 1.
     */
    public static final List<Migration> MIGRATIONS = Collections.singletonList(db -> {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, num_attempts INTEGER NOT NULL)");
    });

    public SchemaManager(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, MIGRATIONS.size());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The bound is capped at the list's size, so a higher version runs nothing extra. Old 0
        // and new 3 runs only entry 0, and old 1 runs none.
        for (int i = oldVersion; i < Math.min(newVersion, MIGRATIONS.size()); i++) {
            MIGRATIONS.get(i).upgrade(db);
        }
    }
}
