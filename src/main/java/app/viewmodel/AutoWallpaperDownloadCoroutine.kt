package app.viewmodel

import app.image.ImageEntity

/**
 * Marks every image stored for the downloads auto wallpaper (type 2) as selected.
 */
fun AutoWallpaperDownloadCoroutine(self: BaseViewModel) {
    // Type 2 matches the id used when saving download selections.
    val list: List<ImageEntity> = self.repository.database.autoWallpaperDao().getByType(2)
    list.forEach { item ->
        self.selectedImageIds[item.imageId] = true
    }

    // Signals observers that selection state is ready.
    self.loaded.postValue(true)
}
