/*
 * Keeps a launch count and the first launch time in its own preferences file. show displays a
 * rating dialog once both thresholds in config are met. Pressing either button stores rated or
 * declined, after which show returns at once. init has to run on each launch for the count to
 * grow.
 */
package rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evvalor.app.wallpaper.doctorstrange.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for a rating once the app has been installed [Config.installDays] days and launched
 * [Config.launchTimes] times, until the user rates or declines.
 */
object RateAppDialog {

    class Config(val installDays: Int, val launchTimes: Int)

    var config = Config(3, 5)

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    private fun preferences(context: Context) =
        context.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE)

    // Counts a launch; the first one also stores the install time.
    fun init(activity: Activity) {
        val preferences = preferences(activity)
        with(preferences.edit()) {
            if (!preferences.contains("first_launch_time")) {
                putLong("first_launch_time", System.currentTimeMillis())
            }
            putInt("launch_count", preferences.getInt("launch_count", 0) + 1)
            apply()
        }
    }

    fun show(activity: Activity, themeResId: Int) {
        val preferences = preferences(activity)
        if (preferences.getBoolean("rated", false) || preferences.getBoolean("declined", false)) return
        // Without a stored time the default is now, so days is 0 and the dialog waits.
        val firstLaunchTime = preferences.getLong("first_launch_time", System.currentTimeMillis())
        // Whole days, rounded down: 2.9 days gives 2, which is below the default of 3.
        val days = (System.currentTimeMillis() - firstLaunchTime) / DAY_MILLIS
        if (days < config.installDays || preferences.getInt("launch_count", 0) < config.launchTimes) return

        MaterialAlertDialogBuilder(activity, themeResId)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_rate) { _, _ ->
                preferences.edit().putBoolean("rated", true).apply()
                // rated is already stored, so the dialog won't come back even if this start fails.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                )
            }
            .setNegativeButton(R.string.rate_dialog_decline) { _, _ ->
                preferences.edit().putBoolean("declined", true).apply()
            }
            .show()
    }
}
