/*
 * Steps one AdManager through four states and checks, by lastShownTime, that showAd shows an ad
 * only in the last one.
 */
package ads

import android.app.Activity
import android.os.Looper
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AdManagerTest {

    @Test
    fun showsOnlyWhileActiveLoadedAndPastLimitTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        AdManager.init(RuntimeEnvironment.getApplication())
        val adManager = AdManager.get()
        adManager.interstitialId = "interstitial"
        adManager.limitTime = 60_000L
        adManager.activate()
        // Active, but before the Unity SDK is initialized: nothing is shown and the time stays 0.
        adManager.showAd(activity, true)
        assertEquals(0L, adManager.lastShownTime)

        UnityAds.initialize(activity, "game", false, UnityAdsInitListener(adManager))
        shadowOf(Looper.getMainLooper()).idle()
        adManager.deactivate()
        // Initialized but inactive: still nothing.
        adManager.showAd(activity, true)
        assertEquals(0L, adManager.lastShownTime)

        adManager.activate()
        val recent = System.currentTimeMillis() - 1_000L
        adManager.lastShownTime = recent
        adManager.showAd(activity, true)
        // 1 s ago against a 60 s limit is too soon, so the time is unchanged.
        assertEquals(recent, adManager.lastShownTime)

        val before = System.currentTimeMillis()
        adManager.lastShownTime = before - 60_000L
        // A full 60 s have passed, so the time is set anew, no earlier than before.
        adManager.showAd(activity, true)
        assertTrue(adManager.lastShownTime >= before)
    }
}
