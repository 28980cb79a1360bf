/*
 * Tests when RateAppDialog shows: the launch-count and installed-days limits set through its
 * Config, and that declining stops later prompts. Launch counts and first launch time are written
 * straight into the dialog's "rate_app_dialog" preferences to skip real days and launches. The
 * latest dialog from ShadowDialog tells whether show() opened one.
 */
package rating

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.evvalor.app.wallpaper.doctorstrange.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RateAppDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun installedDaysAgo(days: Int) {
        activity.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE).edit()
            .putLong("first_launch_time", System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L).commit()
    }

    private fun show() = RateAppDialog.show(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)

    @Test
    fun hiddenBelowEitherThresholdShownOnceBothAreMet() {
        RateAppDialog.config = RateAppDialog.Config(3, 5)
        // Five launches, but installed just now, so the day limit is not met and nothing shows.
        repeat(5) { RateAppDialog.init(activity) }
        show()
        assertNull(ShadowDialog.getLatestDialog())

        activity.getSharedPreferences("rate_app_dialog", Context.MODE_PRIVATE).edit()
            .putInt("launch_count", 3).commit()
        // Three launches and four days: the days are met, the launches are not yet.
        installedDaysAgo(4)
        show()
        assertNull(ShadowDialog.getLatestDialog())

        RateAppDialog.init(activity)
        // Two more launches bring the count to five, and the dialog shows.
        RateAppDialog.init(activity)
        show()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun hiddenAfterDecline() {
        // No day limit and one launch, so a single init is enough to show.
        RateAppDialog.config = RateAppDialog.Config(0, 1)
        RateAppDialog.init(activity)
        show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        show()
        // The latest dialog is still the declined one: no new dialog opened after the decline.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }
}
