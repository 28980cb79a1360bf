package base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.image.Image
import app.viewmodel.PreviewViewModel
import app.viewmodel.ViewModelFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvalor.app.wallpaper.doctorstrange.R
import databinding.ActivityPreviewBinding
import status.DownloadStatus

/**
 * Base of the image and video previews: the layout, the Image from the Intent ("key_image") and
 * its PreviewViewModel.
 */
open class BasePreviewActivity : BaseActivity() {

    /**
     * Lazy, so inflation waits for first use. setContentView in onCreate is that first use.
     */
    val binding by lazy { ActivityPreviewBinding.inflate(layoutInflater) }

    /**
     * The starting Intent must carry an Image under "key_image". Reading it otherwise throws.
     */
    private val image by lazy { intent.getSerializableExtra("key_image") as Image }

    private val previewViewModel by lazy {
        // The factory gives the Image to the ViewModel, and the provider keeps the same instance
        // across configuration changes.
        ViewModelProvider(this, ViewModelFactory(application, image))[PreviewViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    fun image(): Image = image

    fun previewViewModel(): PreviewViewModel = previewViewModel

    /**
     * An image shows the loading indicator until its bitmap is set; a video shows it only while
     * its download runs (onStatusUpdate).
     */
    fun bindMediaType(mediaType: Int) {
        binding.loading.visibility = if (mediaType == Image.MEDIA_TYPE_VIDEO) View.GONE else View.VISIBLE
        binding.startWallpaper.setText(
            if (mediaType == Image.MEDIA_TYPE_VIDEO) R.string.preview_set_live_wallpaper else R.string.preview_set_wallpaper
        )
    }

    fun setControlsVisibility(visibility: Int) {
        // These controls always change together, so the tap toggle reads startWallpaper's
        // visibility as the state of all of them.
        for (control in listOf(binding.startWallpaper, binding.backToPreviewList, binding.detailsLayout, binding.categoryButton, binding.openMedia))
            control.visibility = visibility
    }

    /**
     * Keeps the source data on disk, so setting the wallpaper and sharing reuse the download.
     */
    fun defaultRequestOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)

    fun <T> collectFlow(liveData: LiveData<T>, owner: LifecycleOwner, callback: (T) -> Unit) {
        // The callback runs on the main thread and stops with the owner's lifecycle.
        liveData.observe(owner) { callback(it) }
    }

    fun onImageUpdate(image: Image?) {
        // A null image, one not loaded yet, shows the favourite label.
        binding.detailsLayout.setText(if (image?.isFavourite == true) R.string.preview_unfavourite else R.string.preview_favourite)
    }

    open fun onStatusUpdate(status: DownloadStatus) {
        // Only WORKING shows the indicator. Every other status hides it, including statuses that
        // show no toast.
        binding.loading.visibility = if (status.code == DownloadStatus.WORKING) View.VISIBLE else View.GONE
        when (status.code) {
            DownloadStatus.WALLPAPER_SET -> Toast.makeText(this, R.string.preview_wallpaper_set, Toast.LENGTH_SHORT).show()
            DownloadStatus.FAILED -> Toast.makeText(this, R.string.preview_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
