/*
 * Backs the preview of one image or video. It exposes the stored row as LiveData, reports the
 * progress of long work through statusLiveData, and runs that work on the IO dispatcher in
 * viewModelScope. Setting a wallpaper and downloading a video each end in a posted status. Copying
 * an image for sharing returns a boolean. A successful download or copy calls markDownloaded,
 * which records the file's URI and the download time. share passes this model and its scope to
 * ShareImageWallpaperCoroutine.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.image.Image
import app.wallpaper.util.WallpaperSetter
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import status.DownloadStatus
import java.io.File
import java.net.URL

/**
 * One image or video of the previews: its row, setting it as wallpaper, the video's cache, the
 * favourite and the share.
 */
class PreviewViewModel(application: Application, private val image: Image) : BaseViewModel(application) {

    private val imageDao = repository.database.imageDao()

    /**
     * The LiveData follows the stored row, so favourite and download changes made here appear
     * without reloading.
     */
    val imageLiveData: LiveData<Image> = imageDao.getLiveById(image.id)

    val statusLiveData: MutableLiveData<DownloadStatus> = MutableLiveData()

    @Volatile
    var isSharing = false

    /**
     * The path is cache/video/videoName, or id.mp4 when the image has no video name. getCacheUri
     * checks this same path and downloadVideo writes to it.
     */
    private val videoFile: File
        get() = File(File(getApplication<Application>().cacheDir, "video"), image.videoName ?: "${image.id}.mp4")

    fun applyWallpaper(url: String?, rect: RectF, width: Int, height: Int, which: Int) {
        // A null url ends the call before any status is posted.
        url ?: return
        // WORKING is set with value on the calling thread, which must be the main thread. The
        // result comes back with postValue from the IO thread.
        statusLiveData.value = DownloadStatus(DownloadStatus.WORKING)
        viewModelScope.launch(Dispatchers.IO) {
            val set = WallpaperSetter.setCroppedWallpaper(getApplication(), url, rect, width, height, which)
            statusLiveData.postValue(DownloadStatus(if (set) DownloadStatus.WALLPAPER_SET else DownloadStatus.FAILED))
        }
    }

    /**
     * The saved video file, or null while it isn't downloaded.
     */
    fun getCacheUri(): Uri? = videoFile.takeIf { it.exists() }?.let { Uri.fromFile(it) }

    fun downloadVideo() {
        // statusLiveData is shared with applyWallpaper, so a wallpaper still being set also blocks
        // a new download until its status changes.
        if (statusLiveData.value?.code == DownloadStatus.WORKING) return
        statusLiveData.value = DownloadStatus(DownloadStatus.WORKING)
        viewModelScope.launch(Dispatchers.IO) {
            val file = videoFile
            // Written under another name first, so a broken download never counts as cached
            val part = File(file.path + ".part")
            val saved = try {
                file.parentFile?.mkdirs()
                URL(image.path).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                // saved is the result of the rename, so a failed rename reports FAILED even though
                // the copy finished. Any exception also yields false.
                part.renameTo(file)
            } catch (error: Exception) {
                Log.e("WALL_doctorstrange#PreviewViewModel", "downloadVideo", error)
                false
            }
            // The database records the file only after a completed rename.
            if (saved) markDownloaded(file)
            statusLiveData.postValue(DownloadStatus(if (saved) DownloadStatus.DOWNLOADED else DownloadStatus.FAILED))
        }
    }

    fun setFavourite(isFavourite: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The time is stamped even when the favourite is being cleared.
            imageDao.updateFavourite(image.id, isFavourite, System.currentTimeMillis())
        }
    }

    fun share() {
        // While isSharing is true, a repeated tap starts nothing.
        if (isSharing) return
        viewModelScope.launch(Dispatchers.IO) { ShareImageWallpaperCoroutine(this@PreviewViewModel, viewModelScope) }
    }

    /**
     * Share copies go to cache/share/id.jpg after the folder is created, so a later share of the
     * same image reuses that name.
     */
    fun createShareFile(context: Context): File = File(context.cacheDir, "share").apply { mkdirs() }.resolve("${image.id}.jpg")

    /**
     * Copies the downloaded image to [file] and marks the image downloaded; false when it fails.
     */
    fun copyImageToFile(context: Context, file: File): Boolean = try {
        // get blocks until Glide has the file, so this must run off the main thread. copyTo with
        // true overwrites an earlier copy.
        Glide.with(context).asFile().load(image.path).submit().get().copyTo(file, true)
        // The share copy becomes the image's recorded media URI.
        markDownloaded(file)
        true
    } catch (error: Exception) {
        Log.e("WALL_doctorstrange#PreviewViewModel", "copyImageToFile", error)
        false
    }

    fun shareFile(context: Context, file: File, mimeType: String) {
        // The authority has to match a FileProvider the app declares, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun markDownloaded(file: File) {
        // Stores the file URI of the saved copy, then flags the row as downloaded with the current
        // time. Both calls write to the database, so callers run on the IO dispatcher.
        imageDao.updateMediaUri(image.id, Uri.fromFile(file).toString())
        imageDao.updateDownloaded(image.id, true, System.currentTimeMillis())
    }
}
