/*
 * Opens the app's SQLite file through a SQLiteOpenHelper, which creates the Image, Category and
 * AutoWallpaper tables on first open, and hands out one lazily built DAO of each kind. getInstance
 * keeps a single instance per process using double-checked locking. It opens the database before
 * publishing the instance, and isInitializing stays true during that step.
 */
package app.image

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.SqlDatabase

/**
 * The app's database file: the Image, Category and AutoWallpaper tables.
 */
class ImageDatabase private constructor(context: Context) : SqlDatabase(OpenHelper(context)) {

    /**
     * Each DAO is created on its first request and then reused by every caller.
     */
    private val imageDao by lazy { ImageDaoImpl(this) }

    private val categoryDao by lazy { CategoryDao(this) }

    private val autoWallpaperDao by lazy { AutoWallpaperDao(this) }

    fun imageDao(): ImageDaoImpl = imageDao

    fun categoryDao(): CategoryDao = categoryDao

    fun autoWallpaperDao(): AutoWallpaperDao = autoWallpaperDao

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, "image_database.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            // ind is the key SQLite assigns; id is the server's image id
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Image` (`ind` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE, " +
                    "`category_id` TEXT, `path` TEXT, `video_name` TEXT, `duration` INTEGER NOT NULL, " +
                    "`is_active` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `favourite_time` INTEGER NOT NULL, " +
                    "`is_downloaded` INTEGER NOT NULL, `downloaded_time` INTEGER NOT NULL, `media_uri` TEXT, " +
                    "`date_added` INTEGER NOT NULL)"
            )
            // Category rows are keyed by their text id, which is the column CategoryDao's INSERT
            // OR REPLACE conflicts on.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT PRIMARY KEY NOT NULL, `key` INTEGER NOT NULL, " +
                    "`thumbnail` TEXT, `title` TEXT, `description` TEXT, `version` INTEGER NOT NULL)"
            )
            // Nothing here makes type and image_id unique together, so the same pair can be stored
            // more than once.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `AutoWallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`type` INTEGER NOT NULL, `image_id` TEXT NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    companion object {
        /**
         * True while the database file is being opened and its tables created.
         */
        @Volatile
        @JvmStatic
        var isInitializing = false

        @Volatile
        private var instance: ImageDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): ImageDatabase = instance ?: synchronized(this) {
            instance ?: run {
                isInitializing = true
                try {
                    // The application context is used so the database never holds on to an
                    // Activity. getDatabase is called before the instance is published, inside the
                    // isInitializing window.
                    ImageDatabase(context.applicationContext).also { it.getDatabase() }
                } finally {
                    // Clearing the flag in finally keeps it from staying true after a failed open.
                    // In that case instance stays null and the next call tries again.
                    isInitializing = false
                }
            }.also { instance = it }
        }
    }
}
