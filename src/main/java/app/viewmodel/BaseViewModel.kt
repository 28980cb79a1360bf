/*
 * Shared base for the view models: holds the image repository and settings store singletons, a map
 * of selected image ids that the coroutine helpers fill and read, and LiveData flags they post to.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.image.ImageRepository
import app.image.PreferenceStore
import java.util.HashMap

abstract class BaseViewModel(application: Application) : AndroidViewModel(
    application
) {

    @JvmField
    val repository: ImageRepository = ImageRepository.getInstance(application)

    @JvmField
    val settingsRepository: PreferenceStore = PreferenceStore.getInstance(application)

    @JvmField
    val isDeleting: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Ids of the selected images.
     */
    @JvmField
    val selectedImageIds: HashMap<String, Boolean> = HashMap()

    @JvmField
    val loaded: MutableLiveData<Boolean> = MutableLiveData()
}
