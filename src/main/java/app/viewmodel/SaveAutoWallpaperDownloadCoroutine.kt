package app.viewmodel

import app.image.ImageEntity

/**
 * Adds or removes an image for the downloads auto wallpaper (type 2).
 */
fun SaveAutoWallpaperDownloadCoroutine(self: BaseViewModel, imageId: String, isSelected: Boolean) {

    val type = 2

    // isSelected is the state before the toggle: a selected image is removed, an unselected one
    // added.
    if (isSelected) {
        self.repository.database.autoWallpaperDao().delete(type, imageId)
    } else {
        // Id 0 is passed for a new row.
        self.repository.database.autoWallpaperDao().insert(ImageEntity(0, type, imageId))
    }
}
