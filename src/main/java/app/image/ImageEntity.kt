package app.image

/**
 * One item chosen for the auto wallpaper: an image id, or a category id for type 3.
 */
data class ImageEntity(val id: Int, val type: Int, val imageId: String)
