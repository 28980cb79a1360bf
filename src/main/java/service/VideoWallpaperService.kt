/*
 * Plays a video file, whose path is stored in PreferenceStore, as a live wallpaper. Each engine
 * builds an ExoPlayer when its surface appears, plays or pauses it with visibility, and releases
 * it when the surface goes.
 */
package service

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.image.PreferenceStore
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * Live wallpaper that loops, muted, the cached video the video preview stored under [KEY_VIDEO].
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {

        private var player: ExoPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // With no stored path no player is made, and the visibility and destroy calls then do
            // nothing.
            val video = PreferenceStore.getInstance(this@VideoWallpaperService).preferences.getString(KEY_VIDEO, null) ?: return
            player = ExoPlayer.Builder(this@VideoWallpaperService).build().apply {
                setVideoSurface(holder.surface)
                setMediaItem(MediaItem.fromUri(Uri.fromFile(File(video))))
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
                // Follows the current visibility, since the surface can appear while hidden.
                playWhenReady = isVisible
                prepare()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            player?.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            // Nulled so later visibility changes don't touch a released player.
            player = null
            super.onSurfaceDestroyed(holder)
        }
    }

    companion object {
        const val KEY_VIDEO = "key_live_wallpaper_video"
    }
}
