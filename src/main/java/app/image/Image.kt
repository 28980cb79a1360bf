package app.image

import java.io.Serializable

/**
 * One row of the Image table; it travels to the previews as an Intent extra.
 */
data class Image(
    val ind: Int,
    val id: String?,
    val categoryId: String?,
    val path: String?,
    val videoName: String?,
    val duration: Long,
    val isActive: Boolean,
    val isFavourite: Boolean,
    val favouriteTime: Long,
    val isDownloaded: Boolean,
    val downloadedTime: Long,
    val mediaUri: String?,
    val dateAdded: Long
) : Serializable {

    /**
     * An image with a video file is a video.
     */
    val mediaType: Int
        get() = if (videoName.isNullOrEmpty()) MEDIA_TYPE_IMAGE else MEDIA_TYPE_VIDEO

    companion object {
        /**
         * A null and an empty videoName both give MEDIA_TYPE_IMAGE.
         */
        const val MEDIA_TYPE_IMAGE = 0
        const val MEDIA_TYPE_VIDEO = 1
    }
}
