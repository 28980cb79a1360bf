package com.evvalor.app.wallpaper

import android.app.Application
import androidx.work.Configuration

/**
 * The application: WorkManager initialises itself from it on first use in any of the app's
 * processes, such as the one the system starts to run the auto wallpaper's job (library
 * manifests, and with them WorkManager's own initializer, are not merged).
 */
class WallpaperApplication : Application(), Configuration.Provider {

    /**
     * Default settings. WorkManager reads them when it is first requested in a process.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
