/*
 * A process-wide singleton that routes page loads and sync writes to the DAOs of the shared
 * ImageDatabase. getImages chooses the all-images query or the per-category newest-first query
 * depending on whether the category id is empty. The other methods pass straight through.
 */
package app.image

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * Reads and writes of the pages and the sync, over the app's one database.
 */
class ImageRepository private constructor(application: Application) {

    val database: ImageDatabase = ImageDatabase.getInstance(application)

    /**
     * Newest first; an empty category id means all images.
     */
    fun getImages(categoryId: String, offset: Int, limit: Int): LiveData<List<Image>> =
        if (categoryId.isEmpty())
            database.imageDao().getLatestPage(offset, limit)
        else
            database.imageDao().getCategoryLatestPage(categoryId, offset, limit)

    fun setDownloaded(id: String, isDownloaded: Boolean) {
        // The download time is stamped here from the current clock, so callers pass only the flag.
        database.imageDao().updateDownloaded(id, isDownloaded, System.currentTimeMillis())
    }

    fun updateCategories(categories: List<CategoryItem>) {
        database.categoryDao().insertAll(categories)
    }

    fun applyImageChanges(newImages: List<Image>, updatedImages: List<Image>, removedImages: List<Image>) {
        database.imageDao().replaceAll(newImages, updatedImages, removedImages)
    }

    companion object {
        @Volatile
        private var instance: ImageRepository? = null

        @JvmStatic
        fun getInstance(application: Application): ImageRepository = instance ?: synchronized(this) {
            // Only the first Application passed in is used; later calls return that same
            // repository.
            instance ?: ImageRepository(application).also { instance = it }
        }
    }
}
