/*
 * Exposes the DAO's favourite images as LiveData, obtained once when the view model is built.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.image.Image

class FavoritePageViewModel(application: Application) : BaseViewModel(application) {

    val favorites: LiveData<List<Image>> = repository.database.imageDao().getFavourites()
}
