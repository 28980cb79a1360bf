/*
 * Builds a HomePageViewModel for a category id or a PreviewViewModel for an image, depending on
 * which constructor created the factory. modelClass is ignored, so callers must request the
 * matching class.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.image.Image

class ViewModelFactory : ViewModelProvider.NewInstanceFactory {

    // 0 creates a HomePageViewModel, any other value a PreviewViewModel.
    private var viewModelType: Int
    private var data: Any?
    private var application: Application

    internal constructor(application: Application, categoryId: String) {
        viewModelType = 0
        data = categoryId
        this.application = application
    }

    internal constructor(application: Application, image: Image) {
        viewModelType = 1
        data = image
        this.application = application
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val createdViewModel: ViewModel = when(viewModelType) {
            0 -> HomePageViewModel(application, data as String)
            else -> PreviewViewModel(application, data as Image)
        }

        // The cast is unchecked, so requesting another class fails only where the result is used
        // as that class.
        @Suppress("UNCHECKED_CAST")
        return createdViewModel as T
    }

}
