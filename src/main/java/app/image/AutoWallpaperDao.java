/*
 * Reads and writes the rows that pair an auto wallpaper type with an image id in the app's
 * SqlDatabase. The insert adapter and the delete statement are built once in the constructor and
 * reused. insert and delete each run in their own transaction, which a finally block always ends.
 * getByType reads every row of one type into ImageEntity objects and closes the cursor even when
 * reading fails.
 */
package app.image;

import android.database.Cursor;

import database.InsertAdapter;
import database.QueryStatement;
import database.SharedStatement;
import database.SqlDatabase;
import dbutil.ColumnUtil;
import dbutil.QueryUtil;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style data access for the AutoWallpaper table: the items chosen for each auto wallpaper
 * type.
 */
public final class AutoWallpaperDao {
    public final SqlDatabase __db;

    public final InsertAdapter<ImageEntity> __insertionAdapterOfImageEntity;

    public final SharedStatement __deleteStatement;

    public AutoWallpaperDao(SqlDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfImageEntity = new InsertAdapter<ImageEntity>(database) {
            @Override()
            public String createQuery() {
                // An id of 0 lets SQLite assign the key.
                return "INSERT OR REPLACE INTO `AutoWallpaper` (`id`,`type`,`image_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override()
            public void bind(final SqlStatement stmt, final ImageEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindString(3, value.getImageId());
            }
        };
        // delete takes this statement with acquire and gives it back with release in its finally
        // block, so it is returned even when the delete throws.
        this.__deleteStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                // The table has no unique constraint on type and image_id, so this removes every
                // row with the pair, duplicates included.
                return "DELETE FROM AutoWallpaper WHERE type = ? AND image_id = ?";
            }
        };
    }

    public void insert(final ImageEntity entity) {
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            __insertionAdapterOfImageEntity.insert(entity);
            // This line is reached only when the insert does not throw; otherwise endTransaction
            // in the finally block closes the transaction without marking it successful, and the
            // insert is not kept.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(final int type, final String imageId) {
        final SqlStatement _stmt = __deleteStatement.acquire();
        // Parameters are bound before the transaction opens, in the order of the placeholders:
        // type first, then image id.
        _stmt.bindLong(1, type);
        _stmt.bindString(2, imageId);
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteStatement.release(_stmt);
        }
    }

    public List<ImageEntity> getByType(final int type) {
        final QueryStatement _statement = QueryStatement.acquire("SELECT * FROM AutoWallpaper WHERE type = ?", 1);
        _statement.bindLong(1, type);
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, rather than for each
            // row.
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = ColumnUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfImageId = ColumnUtil.getColumnIndexOrThrow(_cursor, "image_id");
            // The list is sized to the row count up front, and a type with no rows gives an empty
            // list, not null.
            final List<ImageEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ImageEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfType),
                        _cursor.getString(_cursorIndexOfImageId)));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
