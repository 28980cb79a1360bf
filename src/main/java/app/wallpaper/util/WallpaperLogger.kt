package app.wallpaper.util

import android.util.Log

/**
 * Error logger that tags each message with the calling class's simple name.
 */
@Suppress("NOTHING_TO_INLINE")
object WallpaperLogger {

    /**
     * Inline so the stack walk in callerTag counts frames from the caller of logError, not from
     * this object.
     */
    @JvmStatic
    inline fun logError(message: String) {
        Log.e("WALL_doctorstrange#${callerTag()}", message)
    }

    // Simple name of the class two frames up the stack.
    @JvmStatic
    inline fun callerTag(): String {
        // Frame 2 depends on both functions being inlined; changing that shifts which class is
        // reported.
        val className = Throwable().stackTrace[2].className
        return if (className == null) "null" else className.substring(className.lastIndexOf(".") + 1)
    }
}
