/*
 * Syncs the image table against one image list per content key. A list comes from the bundled
 * assets when the requested version is not above the bundled one, and from the server otherwise.
 * Each response is matched by id against the stored rows and sorted into new, updated or
 * still-unmatched rows. Unmatched rows that are neither favourited nor downloaded are queued for
 * removal, and all three lists go to the repository in one call. Versions are saved only after
 * that call returns.
 */
package app.viewmodel

import android.app.Application
import android.util.Log
import app.defaults.ContentDefaults
import app.image.Image
import app.image.ImageDatabase
import app.remote.ApiService
import app.remote.RemoteService
import app.remote.model.ImageResponse
import app.util.AssetReader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LoadImagesJob(
    private val viewModel: MainViewModel,
    private val contentVersions: HashMap<String, Int>
) {

    fun run() {
        // While the database is initializing nothing is read or saved, so a later run repeats the
        // whole sync.
        if (ImageDatabase.isInitializing) {
            Log.e("WALL_appdev#${Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null"}", "loadImages - isDatabaseInitializing")
            return
        }

        try {
            val application = viewModel.getApplication<Application>()
            // All stored rows by id. Each matched id is removed as responses are read, so whatever
            // remains was absent from every list.
            val localImages: MutableMap<String?, Image> = mutableMapOf()

            viewModel.repository.database.imageDao()
                .getAll()
                .forEach {
                    localImages[it.id] = it
                }

            val newImages: MutableList<Image> = mutableListOf()
            val updatedImages: MutableList<Image> = mutableListOf()
            val removedImages: MutableList<Image> = mutableListOf()

            for (contentVersion in contentVersions)
                run {
                    val imageResponses: List<ImageResponse>?

                    // Content that is not newer than its bundled version is read from the bundled
                    // assets; newer content from the server.
                    if (contentVersion.value <= (ContentDefaults.versions[contentVersion.key] ?: 0)) {
                        val fileData = AssetReader.read(application, contentVersion.key)
                        val listType = object : TypeToken<List<ImageResponse>>() {}.type
                        // A malformed asset makes Gson throw JsonSyntaxException, which the catch
                        // below logs.
                        imageResponses = Gson().fromJson(fileData, listType)
                    } else {
                        RemoteService.init()

                        val imageService = RemoteService.retrofit.create(ApiService::class.java)
                        imageResponses = imageService.getImages(contentVersion.key).execute().body()
                    }

                    // The return is non-local: a null list for any key leaves the whole job, so no
                    // changes are applied and no version is saved.
                    if (imageResponses == null) {
                        Log.e("WALL_appdev#${Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null"}", "loadImages - imageResponse is null")
                        return
                    }

                    for (imageResponse in imageResponses) {
                        // Incoming images start unfavorited and undownloaded; ind 0 is set for
                        // every new row.
                        val image = Image(
                            ind = 0,
                            id = imageResponse.imageId,
                            categoryId = imageResponse.categoryId,
                            path = imageResponse.url,
                            videoName = imageResponse.fileName,
                            duration = 0L,
                            isActive = true,
                            isFavourite = false,
                            favouriteTime = -1L,
                            isDownloaded = false,
                            downloadedTime = -1L,
                            mediaUri = null,
                            dateAdded = imageResponse.version
                        )

                        // A stored row is queued as updated only when its path or dateAdded
                        // differs, and the queued value is the freshly built Image, not a merge
                        // with the stored row. Either way the id leaves the map, so the row is not
                        // deleted later. An id repeated in a later list is then no longer in the
                        // map and is queued as new.
                        if (localImages.containsKey(image.id)) {
                            val localImage = localImages[image.id] ?: continue

                            if (image.path != localImage.path
                                || image.dateAdded != localImage.dateAdded)
                                updatedImages.add(image)

                            localImages.remove(image.id)
                        } else
                            newImages.add(image)
                    }
                }

            // Only the keys in contentVersions are read, so stored images from any other key also
            // count as unmatched here and are removed unless they are favourited or downloaded.
            localImages.values.forEach {
                if (!it.isFavourite && !it.isDownloaded)
                    removedImages.add(it)
            }

            viewModel.repository.applyImageChanges(newImages, updatedImages, removedImages)

            // Reached only when nothing above threw or returned early.
            for (contentVersion in contentVersions)
                viewModel.settingsRepository.setContentVersion(contentVersion.key, contentVersion.value)
        } catch (e: Exception) {
            // A failed sync is logged; versions stay unsaved, so the next run retries.
            Log.e("WALL_appdev#${Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null"}", "loadImages", e)
        }
    }
}
