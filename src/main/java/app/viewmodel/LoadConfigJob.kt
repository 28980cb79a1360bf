/*
 * Seeds bundled content versions on first run. It then fetches the remote config and starts
 * background jobs for whatever is newer than what is stored: categories when the config's category
 * version is higher, images when any content version is higher. Four config flags are copied into
 * shared preferences. The network call blocks, so MainViewModel.loadConfig launches this job on
 * Dispatchers.IO.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.defaults.ContentDefaults
import app.logging.ErrorLogger
import app.remote.ApiService
import app.remote.RemoteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadConfigJob(private val viewModel: MainViewModel) {

    fun run() {
        try {
            // Bundled defaults seed any content key whose stored version is still -1, and the
            // bundled images are loaded with them.
            var seeded = false
            for (contentVersion in ContentDefaults.versions)
                if (viewModel.settingsRepository.getContentVersion(contentVersion.key) == -1) {
                    viewModel.settingsRepository.setContentVersion(contentVersion.key, contentVersion.value)
                    seeded = true
                }
            if (seeded)
                // Runs on this thread before any network call, so bundled images are stored even
                // when the config request fails.
                LoadImagesJob(viewModel, HashMap(ContentDefaults.versions)).run()

            RemoteService.init()

            val configService = RemoteService.retrofit.create(ApiService::class.java)
            val configResponse = configService.getConfig().execute().body()

            // With a null body no category or image job starts, and the four preference flags keep
            // their previous values.
            if (configResponse == null) {
                Log.e("WALL_appdev#${Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null"}", "loadConfig - configResponse is null")
                return
            }

            // A missing stored value counts as 1, so only a remote category version of 2 or more
            // triggers a load on a fresh install.
            if (configResponse.categoryVersion
                > viewModel.settingsRepository.preferences.getInt("key_category_version", 1)) {
                val categoryVersion: Int = configResponse.categoryVersion

                // This job does not wait for the launched one. The compared value is passed in, so
                // LoadCategoriesJob saves exactly the version that triggered it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    LoadCategoriesJob(viewModel, categoryVersion).run()
                }
            }

            val contentVersions: HashMap<String, Int> = configResponse.contentVersions

            // Images are reloaded when any remote content version is newer than the stored one.
            if (contentVersions.any {
                    viewModel.settingsRepository.getContentVersion(it.key) < it.value
                })
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    LoadImagesJob(viewModel, contentVersions).run()
                }

            // Each flag gets its own edit and apply; apply returns at once and writes to disk
            // asynchronously.
            with(viewModel.settingsRepository.preferences.edit()) {
                putLong("ads_limit_time", configResponse.adsLimitTime)
                apply()
            }

            with(viewModel.settingsRepository.preferences.edit()) {
                putBoolean("show_vote_dialog", configResponse.showVoteDialog)
                apply()
            }

            with(viewModel.settingsRepository.preferences.edit()) {
                putBoolean("show_ads_first", configResponse.showAdsFirst)
                apply()
            }

            with(viewModel.settingsRepository.preferences.edit()) {
                putBoolean("realtime_updated_image", configResponse.realtimeUpdatedImage)
                apply()
            }
        } catch (e: Exception) {
            ErrorLogger.log(
                "WALL_appdev#",
                Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null",
                "loadConfig", e
            )
        }
    }
}
