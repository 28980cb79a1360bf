/*
 * Starts the ad manager on creation. loadConfig sets the remote base URL from a string resource
 * when none is set yet, then runs LoadConfigJob on Dispatchers.IO within viewModelScope.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import ads.AdManager
import app.remote.RemoteService
import com.evvalor.app.wallpaper.doctorstrange.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel(application) {

    init {
        AdManager.init(application)
    }

    fun loadConfig() {
        RemoteService.baseUrl = RemoteService.baseUrl ?: getApplication<Application>().getString(R.string.content_base_url)
        viewModelScope.launch(Dispatchers.IO) {
            LoadConfigJob(this@MainViewModel).run()
        }
    }
}
