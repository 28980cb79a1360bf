/*
 * Full-screen preview of a still wallpaper: Glide decodes the image path to a bitmap for
 * PreviewImageLoadListener, and setImageToView puts a bitmap into the zoomable view. When the
 * "key_allow_animation" extra is true, the enter shared-element transition is postponed on first
 * creation and resumed only after the image is set. Picking a wallpaper option sends the visible
 * part of the image and the view size to the view model. Image and status flows from the view
 * model drive further updates.
 */
package com.evvalor.app.wallpaper.activity

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.evvalor.app.wallpaper.doctorstrange.R
import base.BasePreviewActivity
import base.PreviewClickListener
import base.PreviewImageLoadListener
import base.PreviewPreDrawListener
import app.wallpaper.util.WallpaperLogger
import fragment.WallpaperOptionsDialog

class PreviewActivity : BasePreviewActivity(), WallpaperOptionsDialog.Listener {
    
    /**
     * Read once from the intent; a missing extra means false, so no shared transition is postponed
     * or started.
     */
    private val allowAnimation by lazy { intent.getBooleanExtra("key_allow_animation", false) }
    
    /**
     * Guards startEnterTransition so the pre-draw listener is added at most once per activity.
     */
    private var transitionStarted = false
    
    private val sharedElementCallback = DefaultSharedElementCallback()

    override fun onBackPressed() {
        super.onBackPressed()
        binding.loading.visibility = View.GONE
        setControlsVisibility(View.GONE)
        // The slide-down exit is used only without shared-element animation; otherwise the
        // system's return transition is left alone.
        if (!isAnimationAllowed()) {
            // start exit animation
            overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_down)
        }
    }
    
    override fun onWallpaperOptionClick(which: Int) {
        val visibleRect = Rect()
        // Fills visibleRect with the area of the source image currently on screen, in source pixel
        // coordinates, so the wallpaper matches the user's pan and zoom.
        binding.wallpaperImage.visibleFileRect(visibleRect)
        previewViewModel().applyWallpaper(image().path, RectF(visibleRect), binding.wallpaperImage.width, binding.wallpaperImage.height, which)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        
        super.onCreate(savedInstanceState)

        // Only on a fresh start; after recreation the enter transition is not postponed and there
        // is nothing to wait for.
        if (savedInstanceState == null) {
            // Init shared element
            if (isAnimationAllowed()) {
                ActivityCompat.setEnterSharedElementCallback(this, sharedElementCallback)
                // The transition stays on hold until startEnterTransition adds its pre-draw
                // listener after the bitmap is shown.
                postponeEnterTransition()
            }
        }
        
        // Setup loading
        binding.wallpaperImage.visibility = View.VISIBLE
        // Images use the scale view; the video player stays hidden here.
        binding.videoPlayer.visibility = View.GONE
        setControlsVisibility(View.GONE)
        
        // Setup media
        bindMediaType(image().mediaType)
        
        // Setup view
        binding.root.transitionName = "transition_name_" + image().id
        // Up to 16x zoom; the center-crop minimum keeps the image filling the view when zoomed
        // out.
        binding.wallpaperImage.maxScale = 16f
        binding.wallpaperImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
        
        // Each PreviewClickListener gets its own index, 0 to 5, telling it which view was tapped.
        binding.wallpaperImage.setOnClickListener(PreviewClickListener(this, 0))
        binding.startWallpaper.setOnClickListener(PreviewClickListener(this, 1))
        binding.backToPreviewList.setOnClickListener(PreviewClickListener(this, 2))
        binding.detailsLayout.setOnClickListener(PreviewClickListener(this, 3))
        binding.categoryButton.setOnClickListener(PreviewClickListener(this, 4))
        binding.openMedia.setOnClickListener(PreviewClickListener(this, 5))
        
        // Load image
        val requestBuilder = Glide
            .with(this)
            .asBitmap()
            .load(image().path)
            .dontTransform()
            .dontAnimate()
            .useUnlimitedSourceGeneratorsPool(true)
            .priority(Priority.IMMEDIATE)
        // The memory cache is skipped for this full-size bitmap.
        val requestOptions: RequestOptions = defaultRequestOptions().skipMemoryCache(true)
        
        requestBuilder.apply(requestOptions).into(PreviewImageLoadListener(this))
        
        // Set flow
        collectFlow(previewViewModel().imageLiveData, this, ::onImageUpdate)
        // Both flows are collected with this activity as owner, feeding onImageUpdate and
        // onStatusUpdate.
        collectFlow(previewViewModel().statusLiveData, this, ::onStatusUpdate)
        
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Frees the bitmap and tiles held by the scale view when the activity goes away.
        binding.wallpaperImage.recycle()
    }

    fun setImageToView(bitmap: Bitmap) {
        when {
            // Either zero-size case is only logged: the image is not set and the loading view
            // stays visible.
            bitmap.width == 0 || bitmap.height == 0 -> WallpaperLogger.logError("setImageToView - bitmap size = 0")
            binding.wallpaperImage.width == 0 || binding.wallpaperImage.height == 0 -> WallpaperLogger.logError("setImageToView - view size = 0")
            else -> {
                try {
                    binding.wallpaperImage.setImage(ImageSource.cachedBitmap(bitmap))
                } catch (error: Exception) {
                    wallLog("setImageToView", error)
                }
                // After 300 ms the enter transition starts, if allowed, and the loading view is
                // hidden; this runs even when setImage threw.
                binding.wallpaperImage.postDelayed({
                    // Start on enter sharedTransition
                    if (isAnimationAllowed()) {
                        startEnterTransition()
                    }
                    // Remove loading
                    binding.loading.visibility = View.GONE
                }, 300)
            }
        }
    }

    fun isAnimationAllowed(): Boolean = allowAnimation
    
    private fun startEnterTransition() {
        if (!transitionStarted) {
            transitionStarted = true
            if (isAnimationAllowed()) {
                binding.root.viewTreeObserver.addOnPreDrawListener(PreviewPreDrawListener(this))
            }
        }
    }
    
    companion object {
        const val defaultIndex = 0
    }

}
