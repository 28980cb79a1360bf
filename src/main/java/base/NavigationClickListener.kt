package base

import android.app.Activity
import android.view.View

/**
 * The toolbar's back arrow: goes back as the back key does.
 */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View) {
        // onBackPressed is deprecated but still runs the activity's own back handling.
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
