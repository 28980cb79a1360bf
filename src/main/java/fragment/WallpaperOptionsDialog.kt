package fragment

import android.app.Dialog
import android.app.WallpaperManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.evvalor.app.wallpaper.doctorstrange.R

/**
 * Asks where the wallpaper goes: home screen, lock screen or both; the activity is the Listener.
 */
class WallpaperOptionsDialog : DialogFragment() {

    /**
     * The hosting activity implements this. If it doesn't, a pick does nothing.
     */
    interface Listener {
        fun onWallpaperOptionClick(which: Int)
    }

    /**
     * position indexes OPTIONS, so the string array and OPTIONS must keep the same length and
     * order.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.preview_options_title)
        .setItems(R.array.preview_wallpaper_options) { _, position ->
            (activity as? Listener)?.onWallpaperOptionClick(OPTIONS[position])
        }
        .create()

    companion object {
        // In the order of R.array.preview_wallpaper_options
        private val OPTIONS = intArrayOf(
            WallpaperManager.FLAG_SYSTEM,
            WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        )
    }
}
