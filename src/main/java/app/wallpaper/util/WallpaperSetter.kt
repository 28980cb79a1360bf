/*
 * Loads an image by URL through Glide, cuts out the crop region widened sideways by a margin,
 * scales it to the target height, compresses it to JPEG and hands the bytes to WallpaperManager;
 * an empty crop or any exception yields false.
 */
package app.wallpaper.util

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Helper to crop an image and set it as the wallpaper.
 */
object WallpaperSetter {
    @JvmStatic
    fun setCroppedWallpaper(
        context: Context,
        url: String,
        cropBound: RectF,
        outWidth: Int,
        outHeight: Int,
        whichWallpaper: Int
    ): Boolean {
        var result = true
        var target: FutureTarget<Bitmap>? = null
        try {

            // Zero or negative size is rejected before any load; the finally block still runs on
            // this return.
            if (cropBound.width() <= 0.0f || cropBound.height() <= 0.0f) {
                WallpaperLogger.logError("setWallpaper - crop has bad values for full size image")
                return false
            }

            target = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit()
            // get() blocks the calling thread until Glide finishes decoding; a load failure
            // surfaces as an exception caught below.
            val bitmap = target.get()

            val cropRect = Rect()
            cropBound.roundOut(cropRect)
            // Example: outWidth 1080, crop height 2000 and outHeight 1920 give 1080 × 0.20000005 ×
            // 1.0417 / 2 ≈ 112, so each side grows by up to 112 pixels, clamped to the bitmap's
            // edges; top and bottom keep the rounded-out bounds.
            val threshold =
                (outWidth * 0.20000005f * (cropBound.height() / outHeight) / 2.0f).toInt()
            cropRect.left = max(cropRect.left - threshold, 0)
            cropRect.right = min(cropRect.right + threshold, bitmap.getWidth())

            var wallpaper = Bitmap.createBitmap(
                bitmap,
                cropRect.left,
                cropRect.top,
                cropRect.width(),
                cropRect.height(),
                null,
                true
            )
            // Keeps the aspect ratio while fitting the height: a 1200×2000 crop with outHeight
            // 1920 becomes 1152×1920.
            wallpaper =
                Bitmap.createScaledBitmap(wallpaper, (cropRect.width() * outHeight) / cropRect.height(), outHeight, true)

            val out = ByteArrayOutputStream(2048)

            if (wallpaper.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                val outArray = out.toByteArray()
                // From API 24 whichWallpaper selects the home or lock screen; older versions
                // accept only the stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperManager.getInstance(context).setStream(
                        ByteArrayInputStream(outArray),
                        null,
                        true,
                        whichWallpaper
                    )
                } else {
                    WallpaperManager.getInstance(context).setStream(ByteArrayInputStream(outArray))
                }
            }
        } catch (ex: Exception) {
            result = false
            Log.e("WALL_doctorstrange#${WallpaperLogger.callerTag()}", "setWallpaper", ex)
        } finally {
            // Hands the loaded bitmap back to the image loader.
            Glide.with(context).clear(target)
        }

        return result
    }
}
