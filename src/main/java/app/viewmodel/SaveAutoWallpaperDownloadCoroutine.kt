package app.viewmodel

import app.image.ImageEntity
import app.image.ImageRepository

/**
 * Adds or removes an image for the downloads auto wallpaper (type 2).
 */
fun SaveAutoWallpaperDownloadCoroutine(self: BaseViewModel, imageId: String, isSelected: Boolean) {

    val database: ImageRepository = self.repository

    val categoryId = 2

    // isSelected is the state before the toggle: a selected image is removed, an unselected one
    // added.
    if (isSelected) {
        database.database.autoWallpaperDao().delete(categoryId, imageId)
    } else {
        // Id 0 is passed for a new row.
        database.database.autoWallpaperDao().insert(ImageEntity(0, categoryId, imageId))
    }
}
