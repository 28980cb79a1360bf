package base

import android.app.Activity
import com.evvalor.app.wallpaper.doctorstrange.R
import nl.joery.animatedbottombar.AnimatedBottomBar

/**
 * Base of the activity with the bottom navigation bar.
 */
open class BaseNavigationActivity : BaseActivity() {

    /**
     * Selects the tab at index without animation; the bar's link to the pager moves the page too.
     */
    fun scrollToSelectedItem(activity: Activity, index: Int) = Runnable {
        // Nothing is selected until the returned Runnable runs.
        activity.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar).selectTabAt(index, false)
    }
}
