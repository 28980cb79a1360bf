package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

/**
 * Stores the selected theme and applies it as the night mode.
 */
class ThemeViewModel(application: Application) : BaseViewModel(application) {

    fun setTheme(theme: Int) {
        val editor: SharedPreferences.Editor = settingsRepository.preferences.edit()
        editor.putInt("key_theme", theme)
        editor.apply()

        // The stored theme is passed straight through, so it must be an AppCompatDelegate night
        // mode constant.
        AppCompatDelegate.setDefaultNightMode(theme)
    }
}
