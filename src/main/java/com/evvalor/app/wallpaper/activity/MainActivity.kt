/*
 * Main screen: a ViewPager2 of MainPagerAdapter pages driven only by the bottom navigation bar. On
 * creation it loads config through the view model, restores the saved tab, may show the rating
 * dialog, then initializes Unity Ads and sets up the shared AdManager before activating it.
 * AdManager is deactivated in onDestroy, pairing with that activation. The selected tab index is
 * saved under "key_bottom_navigation_index" and read back on recreation.
 */
package com.evvalor.app.wallpaper.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.evvalor.app.wallpaper.doctorstrange.R
import com.unity3d.ads.UnityAds
import app.image.PreferenceStore
import app.viewmodel.MainViewModel
import base.BaseNavigationActivity
import adapter.MainPagerAdapter
import ads.AdManager
import ads.UnityAdsInitListener
import databinding.ActivityMainBinding
import rating.RateAppDialog

class MainActivity : BaseNavigationActivity() {
    
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    
    private val viewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }
    
    private val adapter by lazy {
        MainPagerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       
        super.onCreate(savedInstanceState)
        
        // Load config
        viewModel.loadConfig()
        
        setContentView(binding.root)
        
        // Setup pager
        binding.viewPager.run {
            // Keeps up to five pages on each side alive, so switching tabs does not rebuild their
            // fragments.
            offscreenPageLimit = 5
            setAdapter(this@MainActivity.adapter)
            // Swiping is off; pages change only through the bottom bar linked below.
            isUserInputEnabled = false
        }
        
        // Scroll to selected index
        if (savedInstanceState != null) {
            val selectedIndex = savedInstanceState.getInt("key_bottom_navigation_index")
            // Posted to the bar's queue so the scroll runs after this onCreate pass, once the bar
            // is attached and laid out.
            binding.bottomNavigationBar.post(scrollToSelectedItem(this, selectedIndex))
        }

        // Setup bottom bar
        binding.bottomNavigationBar.setupWithViewPager2(binding.viewPager)
        
        // Show vote dialog
        if (viewModel.settingsRepository.fetchShowVoteDialog()) {
            // Any failure while setting up or showing the rating dialog is logged and does not
            // stop startup.
            try {
                RateAppDialog.config = RateAppDialog.Config(3, 5)
                RateAppDialog.init(this)
                RateAppDialog.show(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
            } catch (error: Exception) {
                wallLog("rateAppDialog", error)
            }
        }
        
        // Init Unity ads
        val adManager = AdManager.get()
        
        // An init failure is only logged; the ad ids, limits and activation below are still
        // applied.
        try {
            UnityAds.initialize(
                this,
                getString(R.string.unity_id),
                false,
                UnityAdsInitListener(adManager)
            )
        } catch (error: Exception) {
            wallLog("init", error)
        }
        
        adManager.interstitialId = getString(R.string.unity_interstitial_id)
        
        // Load ads limit time
        val adsLimitTime = PreferenceStore.getInstance(this).adLimitTime
        adManager.limitTime = adsLimitTime
        
        // Setup show first ad
        val showFirstAd = PreferenceStore.getInstance(this).showAdFirst
        // With showFirstAd the last-shown time is 0, as if no ad had ever run; otherwise launch
        // time counts as the last showing, e.g. with a limit time the first ad waits that long
        // from launch.
        adManager.lastShownTime = if (showFirstAd) 0L else System.currentTimeMillis()
        
        // Activate ads
        AdManager.get().activate()
        
    }
    
    override fun onDestroy() {
        super.onDestroy()
        AdManager.get().deactivate()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved after super so onCreate can restore this tab index on recreation.
        outState.putInt("key_bottom_navigation_index", binding.bottomNavigationBar.selectedIndex)
    }
    
    companion object {
        const val defaultIndex = 0
    }
    
}
