/*
 * Starts loading the interstitial once Unity Ads finishes initializing, and only logs an
 * initialization failure.
 */
package ads

import android.util.Log
import com.unity3d.ads.UnityAds

class UnityAdsInitListener(private val adManager: AdManager) : UnityAds.InitializationListener {

    override fun onInitializationComplete() {
        adManager.loadInterstitial()
    }

    override fun onInitializationFailed(message: String) {
        Log.e("UnityAdsInitListener", "Unity Ads initialization failed: $message")
    }
}
