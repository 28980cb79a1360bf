package app.viewmodel

import android.app.Application
import app.ads.AdManager

class MainViewModel(application: Application) : BaseViewModel(application) {

    init {
        // Ads are initialized once per MainViewModel instance, with the application context.
        AdManager.init(application)
    }
}
