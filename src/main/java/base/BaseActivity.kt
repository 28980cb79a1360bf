package base

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.image.PreferenceStore

/**
 * Base of the app's activities: applies the stored theme when an activity starts.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The night mode is set before super.onCreate, so the activity is created in it instead of
        // being recreated afterwards.
        AppCompatDelegate.setDefaultNightMode(PreferenceStore.getInstance(this).theme)
        super.onCreate(savedInstanceState)
    }

    fun wallLog(tag: String, error: Exception) {
        Log.e("WALL_doctorstrange#${javaClass.simpleName}", tag, error)
    }
}
