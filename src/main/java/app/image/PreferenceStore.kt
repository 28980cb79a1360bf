/*
 * Reads the app's settings from one private SharedPreferences file named after the package. Each
 * getter supplies its own default when its key is absent. It also stores a version number for each
 * content key. A single instance per process is built from the application context.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's settings, under the keys the pages and the sync write.
 */
class PreferenceStore private constructor(context: Context) {

    /**
     * packageName plus "_preferences" is the file name the framework's default shared preferences
     * use, so both access the same values.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val sortBy: Int
        get() = preferences.getInt("key_sort_by", 1)

    val paginationEnabled: Boolean
        get() = preferences.getBoolean("key_pagination", false)

    val theme: Int
        get() = preferences.getInt("key_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    val adLimitTime: Long
        get() = preferences.getLong("ads_limit_time", 0L)

    val showAdFirst: Boolean
        get() = preferences.getBoolean("show_ads_first", false)

    fun fetchShowVoteDialog(): Boolean = preferences.getBoolean("show_vote_dialog", false)

    fun isAutoWallpaperEnabled(): Boolean = preferences.getBoolean("auto_wallpaper_enabled", false)

    fun getAutoWallpaperType(): Int = preferences.getInt("auto_wallpaper_type", 1)

    /**
     * Minutes between two auto wallpapers.
     */
    fun getAutoWallpaperInterval(): Int = preferences.getInt("auto_wallpaper_interval", 60)

    /**
     * -1 means no version is stored for the key yet, which is lower than any non-negative version
     * such as the bundled 1.
     */
    fun getContentVersion(key: String): Int = preferences.getInt("content_version_$key", -1)

    /**
     * apply writes the change in the background without blocking the caller.
     */
    fun setContentVersion(key: String, version: Int) {
        preferences.edit().putInt("content_version_$key", version).apply()
    }

    companion object {
        @Volatile
        private var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore = instance ?: synchronized(this) {
            instance ?: PreferenceStore(context.applicationContext).also { instance = it }
        }
    }
}
