package app.viewmodel

import app.image.ImageEntity

/**
 * Marks every image stored for the favorites auto wallpaper (type 1) as selected.
 */
fun AutoWallpaperFavoriteCoroutine(self: BaseViewModel) {
    // Type 1 matches the id used when saving favorite selections.
    val list: List<ImageEntity> = self.repository.database.autoWallpaperDao().getByType(1)
    list.forEach { item ->
        self.selectedImageIds[item.imageId] = true
    }

    // Signals observers that selection state is ready.
    self.loaded.postValue(true)
}
