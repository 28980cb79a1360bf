/*
 * Previews a video wallpaper in a muted, looping ExoPlayer fed from the view model's cached file.
 * If no cached file exists yet, initExoPlayer asks the view model to download it and is called
 * again when a DOWNLOADED status arrives. After a result for request 100001, the next return to
 * the screen shows an ad once. The player is released in onDestroy.
 */
package com.evvalor.app.wallpaper.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.evvalor.app.wallpaper.doctorstrange.R
import ads.AdManager
import base.BasePreviewActivity
import base.VideoClickListener
import status.DownloadStatus

class VideoPreviewActivity : BasePreviewActivity() {
    
    /**
     * Counts every onResume; the first is the initial start, which must not show an ad.
     */
    private var resumeCount = 0
    
    /**
     * Set by a result for request 100001 and cleared once the ad is shown.
     */
    private var liveStarted = false
    
    // < Player >
    private val player: ExoPlayer by lazy {
        // Built lazily on first use, with default buffering.
        ExoPlayer.Builder(this).setLoadControl(DefaultLoadControl()).build()
    }

    override fun onBackPressed() {

        super.onBackPressed()

        // start exit animation
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_down)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        
        // Setup loading
        binding.wallpaperImage.visibility = View.GONE
        // Videos use the player view; the image view stays hidden.
        binding.videoPlayer.visibility = View.VISIBLE
        
        // Set media type
        bindMediaType(image().mediaType)

        // Setup view
        binding.startWallpaper.setOnClickListener(VideoClickListener(this, 1))
        // VideoClickListener indices 1 to 5 match those in PreviewActivity; index 0 goes to the
        // video surface below.
        binding.backToPreviewList.setOnClickListener(VideoClickListener(this, 2))
        binding.detailsLayout.setOnClickListener(VideoClickListener(this, 3))
        binding.categoryButton.setOnClickListener(VideoClickListener(this, 4))
        binding.openMedia.setOnClickListener(VideoClickListener(this, 5))
        
        // Start flow
        collectFlow(previewViewModel().imageLiveData, this, ::onImageUpdate)
        collectFlow(previewViewModel().statusLiveData, this, ::onStatusUpdate)
        
        // Init the player
        initExoPlayer()
        
    }
    
    override fun onStatusUpdate(status: DownloadStatus) {
        super.onStatusUpdate(status)
        // Init the player once the video is downloaded
        if (status.code == DownloadStatus.DOWNLOADED) {
            // Retries setup now that the download is done; the cache lookup should now return a
            // uri.
            initExoPlayer()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result code for this request sets the flag, whether or not it succeeded.
            100001 -> {
                liveStarted = true
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Show interstitial
        resumeCount++
        if (liveStarted && resumeCount > 1) {
            // Needs a second or later resume: e.g. start is resume 1; returning from request
            // 100001 is resume 2, so the ad shows once and the flag resets.
            liveStarted = false
            AdManager.get().showAd(this, true)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Clean player
        player.release()
    }
    
    private fun initExoPlayer() {
        
        // A null cache uri starts a download and leaves the player unset until onStatusUpdate
        // calls back here.
        val videoUri = previewViewModel().getCacheUri() ?: run {
            // Download the video when it is not cached
            previewViewModel().downloadVideo()
            return
        }
        
        // Setup factories
        val defaultDataSourceFactory = DefaultDataSource.Factory(this)
        val defaultExtractorsFactory = DefaultExtractorsFactory()
        // A progressive source reads the cached file as a single media stream.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(defaultDataSourceFactory, defaultExtractorsFactory)
        
        // Setup media item
        val mediaItem: MediaItem = MediaItem.fromUri(videoUri)
        
        // Setup media source
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        
        // Play the media source
        player.setMediaSource(mediaSource)
        player.prepare()
        // Playback starts as soon as the player is ready; volume 0 keeps the preview silent.
        player.setPlayWhenReady(true)
        
        // Mute the preview
        player.volume = 0f
        
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        
        // Seeks jump to the nearest sync frame for speed rather than the exact position.
        player.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        
        // The surface view exists only once a player is attached, so index 0 clicks can only be
        // wired here.
        binding.videoPlayer.setPlayer(player)
        
        // Add preview click listener
        binding.videoPlayer.getVideoSurfaceView()?.setOnClickListener(
            VideoClickListener(
                this,
                0
            )
        )

    }

    companion object {
        
        /**
         * Mirrors the same constant found in the other activities' companions.
         */
        const val defaultIndex = 0
        
    }
    
}
