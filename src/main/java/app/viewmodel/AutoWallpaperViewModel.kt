/*
 * Loads the auto wallpaper switch, type and interval from the settings store once, when the view
 * model is built, and writes type changes back to shared preferences before updating the observed
 * value.
 */
package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * Holds the auto wallpaper settings.
 */
class AutoWallpaperViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val autoWallpaperEnabled: MutableLiveData<Boolean> = MutableLiveData(settingsRepository.isAutoWallpaperEnabled())

    @JvmField
    val autoWallpaperType: MutableLiveData<Int> = MutableLiveData(settingsRepository.getAutoWallpaperType())

    @JvmField
    val autoWallpaperInterval: MutableLiveData<Int> = MutableLiveData(settingsRepository.getAutoWallpaperInterval())

    fun setAutoWallpaperType(autoWallpaperType: Int) {
        val existing = this.autoWallpaperType.value

        // A null current value counts as a change, so the first call writes; an equal type returns
        // without touching preferences.
        if (existing != null && existing == autoWallpaperType) {
            return
        }

        val editor: SharedPreferences.Editor = settingsRepository.preferences.edit()
        editor.putInt("auto_wallpaper_type", autoWallpaperType)
        editor.apply()

        this.autoWallpaperType.value = autoWallpaperType
    }
}
