package base

import android.view.ViewTreeObserver
import com.evvalor.app.wallpaper.activity.PreviewActivity

/**
 * Starts the postponed shared-element enter transition on the first draw after the image is set.
 */
class PreviewPreDrawListener(private val activity: PreviewActivity) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // The listener is removed first, so the transition starts on one draw only.
        activity.binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startPostponedEnterTransition()
        // Returning true lets this frame draw.
        return true
    }
}
