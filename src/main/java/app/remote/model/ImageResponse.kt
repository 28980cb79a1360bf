package app.remote.model

/**
 * One entry of a content key's image list; [fileName] is set for a video.
 */
data class ImageResponse(
    val imageId: String,
    val categoryId: String?,
    val url: String?,
    val fileName: String?,
    val version: Long
)
