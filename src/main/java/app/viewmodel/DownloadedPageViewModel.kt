/*
 * Exposes the DAO's downloaded images as LiveData, obtained once at construction.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.image.Image

/**
 * ViewModel for the downloaded page.
 */
class DownloadedPageViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val downloadedItems: LiveData<List<Image>>

    init {
        downloadedItems = repository.database.imageDao().getDownloaded()
    }
}
