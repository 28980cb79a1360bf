package app.viewmodel

import app.image.ImageEntity

/**
 * Marks every image stored for the categories auto wallpaper (type 3) as selected.
 */
fun AutoWallpaperCategoriesCoroutine(self: BaseViewModel) {
    // Type 3 matches the id used when saving category selections.
    val list: List<ImageEntity> = self.repository.database.autoWallpaperDao().getByType(3)
    list.forEach { item ->
        self.selectedImageIds[item.imageId] = true
    }

    // Signals observers that selection state is ready.
    self.loaded.postValue(true)
}
