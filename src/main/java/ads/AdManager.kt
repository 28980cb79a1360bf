package ads

import android.app.Activity
import android.app.Application
import android.util.Log
import com.unity3d.ads.UnityAds

/**
 * Loads the interstitial and shows it while active, at most once per [limitTime] milliseconds.
 */
class AdManager private constructor() {

    var interstitialId = ""

    var limitTime = 0L

    // Time of the last shown ad; 0 lets the first ad show at once.
    var lastShownTime = 0L

    private var active = false

    private var loaded = false

    fun activate() {
        active = true
    }

    fun deactivate() {
        active = false
    }

    fun loadInterstitial() {
        // On failure loaded stays false, so showAd does nothing until a later load succeeds.
        UnityAds.load(interstitialId, object : UnityAds.LoadListener {
            override fun onAdLoaded(placementId: String) {
                loaded = true
            }

            override fun onAdFailedToLoad(placementId: String, message: String) {
                Log.e(TAG, "Interstitial $placementId failed to load: $message")
            }
        })
    }

    /** Shows the loaded interstitial when allowed; [loadNext] loads the next one after it. */
    fun showAd(activity: Activity, loadNext: Boolean) {
        val now = System.currentTimeMillis()
        // Skips when inactive, when nothing is loaded, or when less than limitTime has passed. For
        // example, with limitTime 60000 and the last ad at 10000, nothing shows before 70000.
        if (!active || !loaded || now - lastShownTime < limitTime) return
        // Cleared before showing, so a second call during the show can't replay the same load.
        loaded = false
        // The interval counts from the start of the show, whether it completes or fails.
        lastShownTime = now
        UnityAds.show(activity, interstitialId, object : UnityAds.ShowListener {
            override fun onAdShowComplete(placementId: String) {
                if (loadNext) loadInterstitial()
            }

            override fun onAdShowFailure(placementId: String, message: String) {
                Log.e(TAG, "Interstitial $placementId failed to show: $message")
                if (loadNext) loadInterstitial()
            }
        })
    }

    companion object {

        private const val TAG = "AdManager"

        private var instance = AdManager()

        // Each MainViewModel starts a fresh manager, which MainActivity then sets up.
        fun init(application: Application) {
            // Any ids, limit and state set on the previous instance are dropped.
            instance = AdManager()
        }

        fun get(): AdManager = instance
    }
}
