package app.viewmodel

import app.image.ImageEntity

/**
 * Adds or removes an image for the favorites auto wallpaper (type 1).
 */
fun SaveAutoWallpaperFavoriteCoroutine(self: BaseViewModel, imageId: String, isSelected: Boolean) {

    val type = 1

    // isSelected is the state before the toggle: a selected image is removed, an unselected one
    // added.
    if (isSelected) {
        self.repository.database.autoWallpaperDao().delete(type, imageId)
    } else {
        // Id 0 is passed for a new row.
        self.repository.database.autoWallpaperDao().insert(ImageEntity(0, type, imageId))
    }
}
