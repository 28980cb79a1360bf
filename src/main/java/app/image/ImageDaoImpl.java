/*
 * Maps rows of the Image table to Image objects and back, using SQL run on the SqlDatabase held in
 * __db. Fixed writes bind their arguments into statements built once in the constructor, handed
 * out by acquire and handed back by clearing a lock flag. Each write runs inside a transaction
 * that is opened with internalBeginTransaction and closed with endTransaction. Reads either run
 * once and return a value, or return a LiveData whose callable runs its query each time it is
 * called, over a QueryStatement that is kept until the callable is finalized. Every Image mapping
 * reads the same thirteen columns the insert binds, and stores booleans as 1 or 0.
 */
package app.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import database.InsertAdapter;
import database.QueryStatement;
import database.SharedStatement;
import database.SqlDatabase;
import dbutil.ColumnUtil;
import dbutil.QueryUtil;
import sqlite.SqlStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the ImageDao queries against the database given to the constructor. Its only state is
 * final fields: the database handle, one insert adapter and one SharedStatement for each fixed
 * update or delete. Each of these is created once and reused by the method that owns it.
 */
public final class ImageDaoImpl extends ImageDao {
    /**
     * Database handle that every method goes through. It opens and ends transactions, checks the
     * calling thread, runs cursor queries through QueryUtil and builds LiveData through its
     * invalidationTracker.
     */
    public final SqlDatabase __db;

    /**
     * Reusable UPDATE of category_id and is_active keyed by id, used only by
     * updateCategoryAndActive, which binds all three placeholders before each run.
     */
    public final SharedStatement __updateCategoryAndActiveStatement;

    /**
     * Reusable single-row DELETE keyed by id, used only by deleteById.
     */
    public final SharedStatement __deleteByIdStatement;

    /**
     * Used only by updateFavourite. It sets is_favourite and favourite_time in the same UPDATE, so
     * the flag and its time always change together through this path.
     */
    public final SharedStatement __updateFavouriteStatement;

    /**
     * Used only by updateDownloaded. It mirrors the favourite statement for is_downloaded and
     * downloaded_time.
     */
    public final SharedStatement __updateDownloadedStatement;

    /**
     * Used only by updateMediaUri. It changes media_uri alone and leaves every other column of the
     * matched row as it was.
     */
    public final SharedStatement __updateMediaUriStatement;

    /**
     * DELETE with no WHERE clause and no placeholders, used by deleteAll to empty the table.
     */
    public final SharedStatement __deleteAllStatement;

    /**
     * Used by deleteNotDownloaded. Its WHERE requires both flags to be 0, so any row with either
     * flag set survives.
     */
    public final SharedStatement __deleteNotDownloadedStatement;

    /**
     * Insert adapter used by insertAll. It owns the INSERT OR REPLACE text and the bind order for
     * the thirteen Image columns.
     */
    public final InsertAdapter<Image> __insertionAdapterOfImage;

    /**
     * Creates the insert adapter and the seven shared statements from the one database. The
     * anonymous classes only supply their SQL text through createQuery and, for the adapter, a
     * bind method. Each method below therefore relies on the placeholder order fixed here.
     */
    public ImageDaoImpl(SqlDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfImage = new InsertAdapter<Image>(database) {
            @Override()
            public String createQuery() {
                // INSERT OR REPLACE makes a row that collides with an existing row on a unique or
                // primary key replace that row instead of failing. The first placeholder is
                // wrapped in nullif(?, 0): ind 7 is written as 7, while ind 0 is sent as NULL,
                // which leaves the stored value to the column's own definition.
                return "INSERT OR REPLACE INTO `Image` (`ind`,`id`,`category_id`,`path`,`video_name`,`duration`,`is_active`,`is_favourite`,`favourite_time`,`is_downloaded`,`downloaded_time`,`media_uri`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one Image to the thirteen placeholders in the exact column order of the
            // INSERT, with indexes starting at 1. If a column is moved in the SQL but not here,
            // values are written into the wrong columns.
            @Override()
            public void bind(final SqlStatement stmt, final Image value) {
                // ind goes straight to bindLong with no null branch. The nullif in the SQL is what
                // turns a 0 into NULL.
                stmt.bindLong(1, value.getInd());
                // Each String field is checked first, so a Java null is written as SQL NULL
                // through bindNull and bindString only receives a non-null value. The same pattern
                // repeats for category_id, path, video_name and media_uri.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategoryId());
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getVideoName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideoName());
                }
                // duration is bound as a long with no null branch, so whatever number the Image
                // holds is written as it is.
                stmt.bindLong(6, value.getDuration());
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers
                // below turn any non-zero value back into true, and the filtering queries compare
                // against exactly 1 or 0, so those queries depend on this encoding.
                final int _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                final int _tmp_1 = value.isFavourite() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                // favourite_time is written even when isFavourite is false. The value is stored as
                // given and is not tied to the flag here.
                stmt.bindLong(9, value.getFavouriteTime());
                final int _tmp_2 = value.isDownloaded() ? 1 : 0;
                stmt.bindLong(10, _tmp_2);
                // downloaded_time is stored the same way as favourite_time: always written,
                // whatever is_downloaded is.
                stmt.bindLong(11, value.getDownloadedTime());
                if (value.getMediaUri() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMediaUri());
                }
                // date_added is the last placeholder. The two paging queries and their category
                // variants sort on this value.
                stmt.bindLong(13, value.getDateAdded());
            }
        };
        new AtomicBoolean(false);
        // Each SharedStatement below fixes its SQL once, and its owning method binds fresh
        // arguments on every call. The placeholder count and order in each SQL string must match
        // the bind indexes in that method.
        this.__updateCategoryAndActiveStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is category_id, 2 is is_active and 3 is the id in the WHERE.
                // updateCategoryAndActive binds them in that order.
                final String _query = "UPDATE Image SET category_id = ?, is_active = ? WHERE id = ?";
                return _query;
            }
        };
        this.__deleteByIdStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // A single placeholder for the id. If no row has that id, the DELETE removes
                // nothing and no error is raised.
                final String _query = "DELETE FROM Image WHERE id = ?";
                return _query;
            }
        };
        this.__updateFavouriteStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholder order is flag, time, id. An id that matches no row leaves the
                // table unchanged.
                final String _query = "UPDATE Image SET is_favourite = ?, favourite_time = ? WHERE id = ?";
                return _query;
            }
        };
        this.__updateDownloadedStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // Same shape as the favourite UPDATE. Placeholder 1 takes the 1/0 flag, 2 the time
                // and 3 the id.
                final String _query = "UPDATE Image SET is_downloaded = ?, downloaded_time = ? WHERE id = ?";
                return _query;
            }
        };
        this.__updateMediaUriStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // Two placeholders: the new media_uri first, then the id, matching the SET coming
                // before the WHERE.
                final String _query = "UPDATE Image SET media_uri = ? WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__deleteAllStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row in the Image table. Nothing is bound, because there is no
                // placeholder.
                final String _query = "DELETE FROM Image";
                return _query;
            }
        };
        this.__deleteNotDownloadedStatement = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes only rows where both flags are 0. For example, a row with is_downloaded
                // 0 and is_favourite 1 stays, and so does one with is_downloaded 1 and
                // is_favourite 0. Only a row with both flags at 0 is removed.
                final String _query = "DELETE FROM Image WHERE is_downloaded = 0 AND is_favourite = 0";
                return _query;
            }
        };
    }

    /**
     * Writes every Image in the list through the insert adapter inside one transaction, so the
     * list goes in as one unit. The transaction is marked successful only after insert returns,
     * and endTransaction runs in finally whether or not insert threw.
     */
    public void insertAll(final List<? extends Image> images) {
        // Both checks run before internalBeginTransaction, so if either one throws, no transaction
        // has been started yet.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // Rows whose keys collide with stored rows replace them, because of the OR REPLACE in
            // the adapter's SQL.
            __insertionAdapterOfImage.insert(images);
            // Reached only if insert returned normally. An exception skips this mark and goes
            // straight to endTransaction in the finally block.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets category_id and is_active for the row with the given id through the shared statement.
     * The steps run in a fixed order: acquire the statement, bind all three values, check the
     * thread, then execute inside a transaction. The finally block ends the transaction and hands
     * the statement back even when the update throws.
     */
    @Override()
    public void updateCategoryAndActive(final String id, final String category,
            final boolean isActive) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out a statement for this SQL. It is handed back in the finally block by
        // clearing the shared statement's lock.
        final SqlStatement _stmt = __updateCategoryAndActiveStatement.acquire();
        int _argIndex = 1;
        // A null category is written as SQL NULL rather than being passed to bindString.
        if (category == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, category);
        }
        // _argIndex is reassigned before each bind, so each value's index appears right next to it
        // and has to match the placeholder order in the constructor's SQL.
        _argIndex = 2;
        // true binds 1 and false binds 0, the same encoding the insert uses.
        final int _tmp = isActive ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // A null id binds NULL. Because id = NULL is never true in SQL, such a call updates no
        // row.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The thread check runs after binding and before any transaction is opened.
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // The number of affected rows is not used, so updating an id that does not exist
            // completes without an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs first and the statement is handed back afterwards. Both steps
            // are in finally, so a failed executeUpdateDelete still ends the transaction and still
            // runs the hand-back.
            __db.endTransaction();
            // hand the shared statement back for reuse
            if (_stmt == __updateCategoryAndActiveStatement.statement) {
                // The lock is cleared only when the statement in hand is the same object as the
                // one held in the shared statement's field. Comparing by identity leaves the lock
                // untouched for any other statement object.
                __updateCategoryAndActiveStatement.lock.set(false);
            }
        }
    }

    /**
     * Deletes the row with the given id. Cleanup is split into two paths. On any Throwable, it
     * ends the transaction, calls release on the statement and rethrows. On success, it ends the
     * transaction and clears the lock after the try block.
     */
    @Override()
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and before the thread check, as in every shared-statement write
        // here.
        final SqlStatement _stmt = __deleteByIdStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL and so deletes nothing, because id = NULL matches no row.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.assertNotMainThread();
        // The transaction wraps a single DELETE. setTransactionSuccessful is called only after
        // executeUpdateDelete returns.
        __db.internalBeginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            // On failure the statement goes back through release, not through the identity check
            // and lock clearing used on the success path below.
            __deleteByIdStatement.release(_stmt);
            throw e;
        }
        // Success path, reached only after setTransactionSuccessful has run.
        __db.endTransaction();
        // hand the shared statement back for reuse
        if (_stmt == __deleteByIdStatement.statement) {
            // Same identity check as in updateCategoryAndActive. Only the shared statement
            // object's lock is cleared.
            __deleteByIdStatement.lock.set(false);
        }
    }

    /**
     * Sets is_favourite and favourite_time for one id in a single statement. getFavourites sorts
     * by favourite_time descending, so the time passed here decides where the row appears. For
     * example, rows with times 200 and 100 are listed with 200 first.
     */
    @Override()
    public void updateFavourite(final String id, final boolean isFavourite, final long time) {
        __db.assertNotSuspendingTransaction();
        final SqlStatement _stmt = __updateFavouriteStatement.acquire();
        int _argIndex = 1;
        final int _tmp = isFavourite ? 1 : 0;
        // isFavourite true binds 1, which is the value getFavourites and getDownloadedFavourites
        // select on.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // time is stored unchanged as favourite_time, including when isFavourite is false.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        _stmt.bindString(_argIndex, id);
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // Runs inside the transaction opened just above. Any throw skips the success mark and
            // goes to the finally block.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // hand the shared statement back for reuse
            if (_stmt == __updateFavouriteStatement.statement) {
                // Hands the shared favourite statement back after the transaction has ended.
                __updateFavouriteStatement.lock.set(false);
            }
        }
    }

    /**
     * Same pattern as updateFavourite, applied to is_downloaded and downloaded_time. getDownloaded
     * sorts by downloaded_time descending, so a larger time puts the row earlier in that list. A
     * flag of 0 leaves the row out of getDownloaded's result from the next run on.
     */
    @Override()
    public void updateDownloaded(final String id, final boolean isDownloaded, final long time) {
        __db.assertNotSuspendingTransaction();
        final SqlStatement _stmt = __updateDownloadedStatement.acquire();
        int _argIndex = 1;
        // The flag is encoded as 1 or 0 before binding, matching the insert.
        final int _tmp = isDownloaded ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // time becomes downloaded_time for the row.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 3;
        _stmt.bindString(_argIndex, id);
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction and the lock release run in finally, so the statement is handed back
            // on both success and failure.
            __db.endTransaction();
            // hand the shared statement back for reuse
            if (_stmt == __updateDownloadedStatement.statement) {
                __updateDownloadedStatement.lock.set(false);
            }
        }
    }

    /**
     * Replaces media_uri for one id and leaves the flags and times untouched. mediaUri is
     * placeholder 1 and id is placeholder 2, the reverse of the parameter order, to match the SET
     * coming before the WHERE in the SQL.
     */
    @Override()
    public void updateMediaUri(final String id, final String mediaUri) {
        __db.assertNotSuspendingTransaction();
        final SqlStatement _stmt = __updateMediaUriStatement.acquire();
        int _argIndex = 1;
        // A null mediaUri writes SQL NULL, which the readers below turn back into a null media URI
        // on the Image.
        if (mediaUri == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mediaUri);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // If no row has the given id, no row changes and the method still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            // Failure cleanup mirrors deleteById: end the transaction, release the statement, then
            // rethrow the same Throwable.
            __updateMediaUriStatement.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        // hand the shared statement back for reuse
        if (_stmt == __updateMediaUriStatement.statement) {
            // On success the lock is cleared only when the statement is the shared one.
            __updateMediaUriStatement.lock.set(false);
        }
    }

    /**
     * Removes every row of Image in one statement. Nothing is bound between acquire and the thread
     * check.
     */
    @Override()
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the thread check, so the order of the other write
        // methods is kept.
        final SqlStatement _stmt = __deleteAllStatement.acquire();
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // Deletes all rows inside a transaction that is marked successful only if this call
            // returns.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            // On failure the statement is released and the Throwable is rethrown after the
            // transaction ends.
            __deleteAllStatement.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        // hand the shared statement back for reuse
        if (_stmt == __deleteAllStatement.statement) {
            // Success path: the shared statement's lock is cleared after endTransaction.
            __deleteAllStatement.lock.set(false);
        }
    }

    /**
     * Removes rows that are neither downloaded nor favourite, and keeps every row that
     * getDownloaded or getFavourites can return. Cleanup follows the same two paths as deleteAll.
     */
    @Override()
    public void deleteNotDownloaded() {
        __db.assertNotSuspendingTransaction();
        // No arguments to bind, so the thread check follows the acquire directly.
        final SqlStatement _stmt = __deleteNotDownloadedStatement.acquire();
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // The flag comparisons in the SQL match only rows whose flags hold exactly 0.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __deleteNotDownloadedStatement.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        // hand the shared statement back for reuse
        if (_stmt == __deleteNotDownloadedStatement.statement) {
            // Clears the shared statement's lock on the success path.
            __deleteNotDownloadedStatement.lock.set(false);
        }
    }

    /**
     * Returns a LiveData of favourite rows, with the newest favourite_time first. The method
     * itself runs no query. It acquires a QueryStatement, and the callable handed to
     * createLiveData opens a cursor, maps every row and closes the cursor each time it is called.
     */
    @Override()
    public LiveData<List<Image>> getFavourites() {
        // is_favourite = 1 selects rows written with true through the 1/0 encoding. A stored value
        // of 2 would read back as true but is not selected here.
        final String _sql = "SELECT * FROM Image WHERE is_favourite = 1 ORDER BY favourite_time DESC";
        // The second argument is the number of placeholders, which is 0 because this SQL has none.
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        // The table list names Image, the only table this query reads. The false argument and the
        // callable go to createLiveData as they are, and the callable produces each value of the
        // LiveData.
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                // The callable captures the statement and reuses it on every call, so the
                // statement cannot be released at the end of call(). It is released in finalize
                // instead.
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per call, before the row loop. The
                    // loop reuses them, so the order of the columns that SELECT * returns does not
                    // matter.
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    // The initial capacity equals the row count, so the list holds every row
                    // without growing. An empty result gives an empty list, never null.
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop ends after the last row. With zero rows the body never
                    // runs.
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        // Each nullable text column is checked with isNull first, so an SQL NULL
                        // becomes a Java null and getString is only called on a value that is
                        // present.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        // duration and the other numeric columns are read without a null check.
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        // Flags are read as int and compared with 0, so 1 gives true, 0 gives
                        // false and any other non-zero value also gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        // The constructor arguments follow the same thirteen-column order as the
                        // INSERT. Adding or moving a column means changing this call, the index
                        // lookups and the adapter's bind method together.
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, even when a column lookup or the mapping
                    // throws. The statement stays open for the next call.
                    _cursor.close();
                }
            }

            // Releases the statement when the callable is finalized by the garbage collector, so
            // the statement lives as long as something still holds the callable.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live list of downloaded rows, with the most recent downloaded_time first. It is built the
     * same way as getFavourites, apart from the WHERE column and the sort key.
     */
    @Override()
    public LiveData<List<Image>> getDownloaded() {
        // Rows with is_downloaded exactly 1 match. Ties on downloaded_time have no further sort
        // key in the SQL, so their relative order is not fixed.
        final String _sql = "SELECT * FROM Image WHERE is_downloaded = 1 ORDER BY downloaded_time DESC";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                // The query runs on each call of the callable, and each run reads the current rows
                // with no caching here.
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    // Capacity is presized from the cursor's row count. A table with no downloaded
                    // rows yields an empty list.
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        // ind is read with getInt, matching the int the Image constructor takes
                        // first.
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        // Any non-zero is_downloaded reads as true, though the WHERE above admits
                        // only 1.
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement is released later, in
                    // finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same deferred release as in getFavourites, which ties the statement to the
                // callable's lifetime.
                _statement.release();
            }
        });
    }

    /**
     * Live single row by id. The id is bound once, before the LiveData exists, so every run of the
     * callable looks up the same id. Watching a different id needs a new call and a new LiveData.
     */
    @Override()
    public LiveData<Image> getLiveById(final String id) {
        final String _sql = "SELECT * FROM Image WHERE id = ?";
        // One placeholder, so the statement is acquired with a parameter count of 1.
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // Same table list as the list queries, so this single-row LiveData is tied to the whole
        // Image table.
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<Image>() {
            @Override()
            public Image call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    // Every column is resolved by name even though at most one row is mapped.
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final Image _result;
                    // moveToFirst is false when no row matches, and the value then becomes null. A
                    // run after the row has been deleted also yields null. Only the first row is
                    // mapped, so any further rows with the same id are ignored.
                    if(_cursor.moveToFirst()) {
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        // Flags decode the same way as in the list queries: any non-zero value is
                        // true.
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        // Built from the same thirteen values, in the same order as every other
                        // mapping.
                        _result = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                    } else {
                        // The null result is passed through as the LiveData's value, not turned
                        // into an error.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor here leaves the bound statement ready for the next call.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement, with its bound id, is released only when the callable is
                // finalized.
                _statement.release();
            }
        });
    }

    /**
     * One-shot form of getLiveById. It binds the id, runs the query once on the calling thread,
     * maps at most one row and releases the statement before returning.
     */
    @Override()
    public Image getById(final String id) {
        final String _sql = "SELECT * FROM Image WHERE id = ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. Because id = NULL is never true in SQL, such a call finds no
        // row and returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs right away, and the result is read from this cursor before the method
        // returns.
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
            final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
            final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
            final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
            final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final Image _result;
            // An empty cursor gives null, so callers have to handle a missing id.
            if(_cursor.moveToFirst()) {
                final int _tmpInd;
                _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpVideoName;
                if (_cursor.isNull(_cursorIndexOfVideoName)) {
                    _tmpVideoName = null;
                } else {
                    // Text columns keep the isNull check here too, so a stored NULL video_name
                    // becomes null on the Image.
                    _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                final long _tmpFavouriteTime;
                _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                final boolean _tmpIsDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp_2 != 0;
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                final String _tmpMediaUri;
                if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                    _tmpMediaUri = null;
                } else {
                    _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                }
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _result = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
            } else {
                // No row matched the id, and the method returns null rather than throwing.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement that produced it is released. Both happen
            // in finally because this statement serves only this one call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows in the given category. COUNT(id) skips rows whose id is NULL, so three rows in
     * the category, one of them with a null id, give 2.
     */
    @Override()
    public int countByCategory(final String category) {
        // This is the same SQL as countByCategoryLive. Here it runs once and returns an int.
        final String _sql = "SELECT COUNT(id) FROM Image WHERE category_id = ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, category);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread, after the same suspending-transaction check
        // as the other one-shot reads.
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate with no GROUP BY returns exactly one row, so moveToFirst normally
            // succeeds. Column 0 is read by position because the SELECT has a single column.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Fallback for an empty cursor, so the method returns 0 rather than failing.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released here because this is a one-shot read with no LiveData
            // holding on to it.
            _statement.release();
        }
    }

    /**
     * Picks one row of the category at random. ORDER BY RANDOM() shuffles the matching rows and
     * LIMIT 1 keeps the first, so repeated calls can return different Images. The result is null
     * when the category has no rows.
     */
    @Override()
    public Image getRandomByCategory(final String category) {
        final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM() LIMIT 1";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        // A null category binds NULL. category_id = NULL never matches, so such a call returns
        // null.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
            final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
            final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
            final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
            final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final Image _result;
            // LIMIT 1 means at most one row, so moveToFirst decides between a mapped Image and
            // null.
            if(_cursor.moveToFirst()) {
                final int _tmpInd;
                _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpVideoName;
                if (_cursor.isNull(_cursorIndexOfVideoName)) {
                    _tmpVideoName = null;
                } else {
                    _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                final long _tmpFavouriteTime;
                _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                final boolean _tmpIsDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp_2 != 0;
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                final String _tmpMediaUri;
                if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                    _tmpMediaUri = null;
                } else {
                    _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                }
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _result = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
            } else {
                // No row in the category, so the result is null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally, like the other one-shot reads.
            _statement.release();
        }
    }

    /**
     * Live count of rows with a non-null id across the whole table. The result type is Integer, so
     * the empty-cursor and NULL cases give null, where countByCategory would give 0.
     */
    @Override()
    public LiveData<Integer> countAllLive() {
        final String _sql = "SELECT COUNT(id) FROM Image";
        // No placeholders, so the count is 0 and nothing is bound before the LiveData is created.
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<Integer>() {
            @Override()
            public Integer call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        // COUNT never returns NULL, so this branch and the empty-cursor branch
                        // below only apply if the cursor is empty or the column is NULL. An empty
                        // table still gives 0, not null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        // An empty cursor gives a null value rather than 0.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released with the callable, because each run reuses this statement.
                _statement.release();
            }
        });
    }

    /**
     * Live form of countByCategory. The category is bound once when the LiveData is created, and
     * each run of the callable recounts that same category.
     */
    @Override()
    public LiveData<Integer> countByCategoryLive(final String category) {
        final String _sql = "SELECT COUNT(id) FROM Image WHERE category_id = ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound before createLiveData, so the LiveData cannot be pointed at another category
        // later.
        _statement.bindString(_argIndex, category);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<Integer>() {
            @Override()
            public Integer call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        // The same null handling as countAllLive. A category with no rows counts
                        // as 0, not null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live page of rows, newest date_added first. skip and limit are bound in the reverse of the
     * parameter order because the SQL puts LIMIT before OFFSET. For example, skip 20 and limit 10
     * return the 21st to 30th newest rows, and a skip past the end gives an empty list.
     */
    @Override()
    public LiveData<List<Image>> getLatestPage(final int skip, final int limit) {
        // Rows with equal date_added have no tie-break in the SQL, so their order across pages is
        // not fixed.
        final String _sql = "SELECT * FROM Image ORDER BY date_added DESC LIMIT ? OFFSET ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 is LIMIT and takes limit, while placeholder 2 is OFFSET and takes skip.
        // Swapping them would use the page size as the offset. In SQLite a negative LIMIT means no
        // upper bound.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, skip);
        // Both paging values are fixed when the LiveData is created, so each page needs its own
        // call.
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    // A page holds at most limit rows, so the list is sized for at most that many.
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same paging as getLatestPage but with date_added ascending, so page one holds the oldest
     * rows. For example, skip 0 and limit 3 return the three oldest rows.
     */
    @Override()
    public LiveData<List<Image>> getOldestPage(final int skip, final int limit) {
        // Only the sort direction differs from getLatestPage. LIMIT and OFFSET take the same
        // placeholders.
        final String _sql = "SELECT * FROM Image ORDER BY date_added ASC LIMIT ? OFFSET ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 2);
        int _argIndex = 1;
        // limit goes to placeholder 1 and skip to placeholder 2, the same reversal as in
        // getLatestPage.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, skip);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    // The page comes back in ascending date_added order, exactly as the cursor
                    // yields it.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live list of every row in random order. Each run of the callable evaluates RANDOM() again,
     * so the order can differ from one run to the next.
     */
    @Override()
    public LiveData<List<Image>> getRandomLive() {
        // There is no WHERE and no LIMIT, so every row is read and mapped on each run.
        final String _sql = "SELECT * FROM Image ORDER BY RANDOM()";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    // The list order is the shuffled order the cursor returned.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Category filter plus the same LIMIT and OFFSET paging, newest first. Three placeholders are
     * bound as category, limit and skip. For example, category "a", skip 0 and limit 5 give the
     * five newest rows of "a".
     */
    @Override()
    public LiveData<List<Image>> getCategoryLatestPage(final String category, final int skip,
            final int limit) {
        // The WHERE comes before ORDER BY, so the paging applies only to rows of the category.
        final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY date_added DESC LIMIT ? OFFSET ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, category);
        _argIndex = 2;
        // Placeholder 2 is LIMIT and placeholder 3 is OFFSET. This keeps the same
        // limit-before-skip reversal as the table-wide pages.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, skip);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Oldest-first form of getCategoryLatestPage, with the same three placeholders in the same
     * order.
     */
    @Override()
    public LiveData<List<Image>> getCategoryOldestPage(final String category, final int skip,
            final int limit) {
        // Ascending date_added, so the first page of a category starts with its oldest row.
        final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY date_added ASC LIMIT ? OFFSET ?";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, category);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        // skip is bound last, as the OFFSET.
        _statement.bindLong(_argIndex, skip);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Every row of one category, reshuffled on each run. Unlike getRandomByCategory there is no
     * LIMIT, so the whole category comes back.
     */
    @Override()
    public LiveData<List<Image>> getRandomByCategoryLive(final String category) {
        final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM()";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 1);
        int _argIndex = 1;
        // The category is fixed when the LiveData is created, as in the other category queries.
        _statement.bindString(_argIndex, category);
        return __db.invalidationTracker.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
            @Override()
            public List<Image> call() throws Exception {
                final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
                    final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
                    final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
                    final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
                    final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
                    final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
                    final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
                    final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Image _item;
                        final int _tmpInd;
                        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        final String _tmpVideoName;
                        if (_cursor.isNull(_cursorIndexOfVideoName)) {
                            _tmpVideoName = null;
                        } else {
                            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        }
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp != 0;
                        final boolean _tmpIsFavourite;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                        _tmpIsFavourite = _tmp_1 != 0;
                        final long _tmpFavouriteTime;
                        _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                        final boolean _tmpIsDownloaded;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_2 != 0;
                        final long _tmpDownloadedTime;
                        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                        final String _tmpMediaUri;
                        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                            _tmpMediaUri = null;
                        } else {
                            _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                        }
                        final long _tmpDateAdded;
                        _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                        _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every row once and returns them as a plain list, in no particular order because the
     * SQL has no ORDER BY. The statement and the cursor are both released before returning.
     */
    @Override()
    public List<Image> getAll() {
        final String _sql = "SELECT * FROM Image";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
            final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
            final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
            final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
            final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
            // An empty table yields an empty list, never null.
            final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Image _item;
                final int _tmpInd;
                _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpVideoName;
                if (_cursor.isNull(_cursorIndexOfVideoName)) {
                    _tmpVideoName = null;
                } else {
                    _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                final long _tmpFavouriteTime;
                _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                final boolean _tmpIsDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp_2 != 0;
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                final String _tmpMediaUri;
                if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                    _tmpMediaUri = null;
                } else {
                    _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                }
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released only after the cursor is closed, so the statement stays valid for the whole
            // read.
            _statement.release();
        }
    }

    /**
     * One-shot list of rows whose flags are both exactly 1. These rows are a subset of the rows
     * that deleteNotDownloaded keeps.
     */
    @Override()
    public List<Image> getDownloadedFavourites() {
        // Both comparisons use exactly 1, so only rows written with true through the 1/0 encoding
        // match.
        final String _sql = "SELECT * FROM Image WHERE is_downloaded = 1 AND is_favourite = 1";
        final QueryStatement _statement = QueryStatement.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = QueryUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInd = ColumnUtil.getColumnIndexOrThrow(_cursor, "ind");
            final int _cursorIndexOfId = ColumnUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryId = ColumnUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfPath = ColumnUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfVideoName = ColumnUtil.getColumnIndexOrThrow(_cursor, "video_name");
            final int _cursorIndexOfDuration = ColumnUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfIsActive = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfIsFavourite = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfFavouriteTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "favourite_time");
            final int _cursorIndexOfIsDownloaded = ColumnUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfDownloadedTime = ColumnUtil.getColumnIndexOrThrow(_cursor, "downloaded_time");
            final int _cursorIndexOfMediaUri = ColumnUtil.getColumnIndexOrThrow(_cursor, "media_uri");
            final int _cursorIndexOfDateAdded = ColumnUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Image _item;
                final int _tmpInd;
                _tmpInd = _cursor.getInt(_cursorIndexOfInd);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCategoryId;
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpVideoName;
                if (_cursor.isNull(_cursorIndexOfVideoName)) {
                    _tmpVideoName = null;
                } else {
                    _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final boolean _tmpIsActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp != 0;
                final boolean _tmpIsFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp_1 != 0;
                final long _tmpFavouriteTime;
                _tmpFavouriteTime = _cursor.getLong(_cursorIndexOfFavouriteTime);
                final boolean _tmpIsDownloaded;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp_2 != 0;
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                final String _tmpMediaUri;
                if (_cursor.isNull(_cursorIndexOfMediaUri)) {
                    _tmpMediaUri = null;
                } else {
                    _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
                }
                final long _tmpDateAdded;
                _tmpDateAdded = _cursor.getLong(_cursorIndexOfDateAdded);
                _item = new Image(_tmpInd,_tmpId,_tmpCategoryId,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIsActive,_tmpIsFavourite,_tmpFavouriteTime,_tmpIsDownloaded,_tmpDownloadedTime,_tmpMediaUri,_tmpDateAdded);
                _result.add(_item);
            }
            // Returned after the loop. The finally block then closes the cursor and releases the
            // statement.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the base class's replaceAll inside one transaction opened here. The three lists are
     * passed through unchanged. The transaction is marked successful only if that call returns
     * normally, and endTransaction runs in finally either way.
     */
    @Override()
    public void replaceAll(final List<Image> downloaded, final List<Image> random,
            final List<Image> archived) {
        __db.assertNotMainThread();
        __db.internalBeginTransaction();
        try {
            // Any reads or writes the base method makes through this DAO run inside the
            // transaction opened just above.
            super.replaceAll(downloaded,random,archived);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
