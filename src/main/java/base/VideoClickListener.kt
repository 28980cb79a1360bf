package base

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.image.PreferenceStore
import service.VideoWallpaperService
import java.io.File

/**
 * The video preview's controls: as the image's, but 1 offers the cached video as live wallpaper
 * (request 100001) and 5 shares the video file.
 */
class VideoClickListener(activity: BasePreviewActivity, index: Int) : PreviewClickListener(activity, index) {

    override fun onClick(view: View?) {
        // This is null until the video is cached. While it is null, setting and sharing do
        // nothing.
        val video = activity.previewViewModel().getCacheUri()?.path
        when (index) {
            1 -> {
                // With no cached file, there is nothing to offer as a live wallpaper.
                video ?: return
                // The service plays the video stored here
                PreferenceStore.getInstance(activity).preferences.edit().putString(VideoWallpaperService.KEY_VIDEO, video).apply()
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(activity, VideoWallpaperService::class.java)
                )
                // The request code 100001 tells this result apart from the activity's other
                // results.
                activity.startActivityForResult(intent, 100001)
            }
            // The video is shared with type video/mp4. Without a cached file, the tap does
            // nothing.
            5 -> if (video != null) activity.previewViewModel().shareFile(activity, File(video), "video/mp4")
            else -> super.onClick(view)
        }
    }
}
