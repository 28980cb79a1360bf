/*
 * Stores and reads the category rows. insertAll writes a whole list through the insert adapter
 * built in the constructor, inside one transaction. Because the adapter uses INSERT OR REPLACE, a
 * category whose id is already stored overwrites that row. Both readers map rows with the shared
 * read method. getCategories wraps read in LiveData that reruns when the Category table changes
 * and orders the rows by key. getAllCategories reads once on the calling thread, in no set order.
 */
package app.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import database.InsertAdapter;
import database.QueryStatement;
import database.SqlDatabase;
import dbutil.ColumnUtil;
import dbutil.QueryUtil;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style data access for the Category table.
 */
public final class CategoryDao {
    public final SqlDatabase __db;

    public final InsertAdapter<CategoryItem> __insertionAdapterOfCategoryItem;

    public CategoryDao(SqlDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCategoryItem = new InsertAdapter<CategoryItem>(database) {
            @Override()
            public String createQuery() {
                // id is the table's primary key, so a repeated id replaces the stored row rather
                // than failing.
                return "INSERT OR REPLACE INTO `Category` (`id`,`key`,`thumbnail`,`title`,`description`,`version`) VALUES (?,?,?,?,?,?)";
            }

            @Override()
            public void bind(final SqlStatement stmt, final CategoryItem value) {
                stmt.bindString(1, value.getId());
                stmt.bindLong(2, value.getKey());
                // thumbnail, title and description are nullable in both the table and
                // CategoryItem, so they go through bindNullable; id, key and version are never
                // null.
                bindNullable(stmt, 3, value.getThumbnail());
                bindNullable(stmt, 4, value.getTitle());
                bindNullable(stmt, 5, value.getDescription());
                stmt.bindLong(6, value.getVersion());
            }
        };
    }

    /**
     * Chooses bindNull for null and bindString otherwise, so a missing value stays NULL in the
     * table instead of being stored as text.
     */
    private static void bindNullable(SqlStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * New categories are added and changed ones replaced, in one transaction.
     */
    public void insertAll(final List<CategoryItem> categories) {
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // The whole list is written in the same transaction, so a failure partway through
            // leaves none of this batch stored.
            __insertionAdapterOfCategoryItem.insert(categories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public LiveData<List<CategoryItem>> getCategories() {
        // The statement is built once and captured by the lambda, so every refresh reruns the same
        // query.
        final QueryStatement _statement = QueryStatement.acquire("SELECT * FROM Category ORDER BY `key`", 0);
        // The LiveData watches the Category table, and a write to it, such as insertAll, makes it
        // run read again.
        return __db.invalidationTracker.createLiveData(new String[]{"Category"}, false, () -> read(_statement));
    }

    public List<CategoryItem> getAllCategories() {
        // There is no ORDER BY here, so rows come back in whatever order SQLite returns them.
        return read(QueryStatement.acquire("SELECT * FROM Category", 0));
    }

    /**
     * The shared mapping for both queries. A NULL text column comes back from getString as null,
     * and the cursor is closed in finally even if mapping throws.
     */
    private List<CategoryItem> read(QueryStatement statement) {
        final Cursor _cursor = QueryUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = ColumnUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfThumbnail = ColumnUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfTitle = ColumnUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = ColumnUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfVersion = ColumnUtil.getColumnIndexOrThrow(_cursor, "version");
            final List<CategoryItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new CategoryItem(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfKey),
                        _cursor.getString(_cursorIndexOfThumbnail), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfVersion)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
