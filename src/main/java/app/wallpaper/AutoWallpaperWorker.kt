package app.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.graphics.RectF
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.image.ImageDatabase
import app.image.PreferenceStore
import app.wallpaper.util.WallpaperSetter
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit

/**
 * The auto wallpaper's periodic job: one of the items chosen for the auto wallpaper type becomes
 * the home screen wallpaper, whole and scaled to the screen.
 */
class AutoWallpaperWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val type = PreferenceStore.getInstance(applicationContext).getAutoWallpaperType()
        val database = ImageDatabase.getInstance(applicationContext)
        // No item chosen for the current type ends this run as a success with nothing set. The
        // periodic job then simply tries again at the next interval.
        val chosen = database.autoWallpaperDao().getByType(type).randomOrNull() ?: return Result.success()
        // Type 3 keeps category ids: a random image of the category; types 1 and 2 keep image ids.
        val image = if (type == 3) database.imageDao().getRandomByCategory(chosen.imageId)
        else database.imageDao().getById(chosen.imageId)
        // A missing image, or one without a path, also ends the run as a success and leaves the
        // wallpaper unchanged.
        val url = image?.path ?: return Result.success()

        // The crop is the whole image, whose size is known once it is loaded.
        val bitmap = try {
            // get() blocks until the bitmap is loaded. That is allowed here because doWork runs
            // off the main thread.
            Glide.with(applicationContext).asBitmap().load(url).submit().get()
        } catch (error: Exception) {
            // If the image cannot be loaded, the run fails and the wallpaper is left untouched.
            return Result.failure()
        }
        val screen = applicationContext.resources.displayMetrics
        // FLAG_SYSTEM sets only the home screen. For example, a 1200×800 image gives the crop
        // RectF(0, 0, 1200, 800).
        val set = WallpaperSetter.setCroppedWallpaper(
            applicationContext, url, RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            screen.widthPixels, screen.heightPixels, WallpaperManager.FLAG_SYSTEM
        )
        return if (set) Result.success() else Result.failure()
    }
}

/**
 * This is the unique work name. Scheduling again under it replaces the existing job, so a second
 * one is never added.
 */
private const val AUTO_WALLPAPER_WORK = "auto_wallpaper"

/**
 * Starts the auto wallpaper's job at the stored interval, replacing one already there, or cancels
 * it while the auto wallpaper is off.
 */
fun scheduleAutoWallpaper(context: Context) {
    val store = PreferenceStore.getInstance(context)
    val workManager = WorkManager.getInstance(context)
    if (store.isAutoWallpaperEnabled()) {
        // The interval is in minutes. WorkManager raises any periodic interval below 15 minutes to
        // 15.
        val request = PeriodicWorkRequestBuilder<AutoWallpaperWorker>(
            store.getAutoWallpaperInterval().toLong(), TimeUnit.MINUTES
        ).build()
        // REPLACE cancels the current job and starts a new period from now.
        workManager.enqueueUniquePeriodicWork(AUTO_WALLPAPER_WORK, ExistingPeriodicWorkPolicy.REPLACE, request)
    } else {
        workManager.cancelUniqueWork(AUTO_WALLPAPER_WORK)
    }
}
