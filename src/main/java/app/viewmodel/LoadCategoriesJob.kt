/*
 * Fetches the remote category list with a blocking call and passes to the repository only
 * categories that are new or whose version, title or thumbnail differ from the stored row. After
 * that it saves the category version it was given. LoadConfigJob starts it on Dispatchers.IO once
 * the remote category version exceeds the stored one. An exception before the preference write
 * leaves the stored version as it was, so a later config check starts the job again.
 */
package app.viewmodel

import android.util.Log
import app.image.CategoryItem
import app.logging.ErrorLogger
import app.remote.ApiService
import app.remote.RemoteService

class LoadCategoriesJob(
    private val viewModel: MainViewModel,
    private val categoryVersion: Int
) {

    fun run() {
        try {
            // Called before RemoteService.retrofit is used below.
            RemoteService.init()

            val categoryService = RemoteService.retrofit.create(ApiService::class.java)
            val categoryResponses = categoryService.getCategories().execute().body()

            // Retrofit returns a null body for a non-success response; the job then ends without
            // touching the database or the saved version.
            if (categoryResponses == null) {
                Log.e("WALL_appdev#${Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null"}", "loadCategories - categoryResponses is null")
                return
            }

            // Stored categories keyed by id; if two rows shared an id, toMap would keep the last.
            val localCategories = viewModel.repository.database.categoryDao()
                .getAllCategories()
                .map { Pair(it.id, it) }
                .toMap()

            val categoryItems: MutableList<CategoryItem> = mutableListOf()

            // Categories missing from the response are never added to the list. Each built item
            // takes the id's String.hashCode as its second field, so equal ids always give the
            // same number.
            for (categoryResponse in categoryResponses)
                if (localCategories.containsKey(categoryResponse.categoryId)) {
                    val categoryItem = localCategories[categoryResponse.categoryId]

                    // A stored category is skipped only when version, title and thumbnail all
                    // match, so a change in description alone is not written.
                    if (categoryItem == null
                        || categoryResponse.version == categoryItem.version
                        && categoryResponse.title == categoryItem.title
                        && categoryResponse.thumbnail == categoryItem.thumbnail)
                        continue
                    else
                        categoryItems.add(
                            CategoryItem(
                                categoryResponse.categoryId,
                                categoryResponse.categoryId.hashCode(),
                                categoryResponse.thumbnail,
                                categoryResponse.title,
                                categoryResponse.description,
                                categoryResponse.version
                            )
                        )
                } else
                    categoryItems.add(
                        CategoryItem(
                            categoryResponse.categoryId,
                            categoryResponse.categoryId.hashCode(),
                            categoryResponse.thumbnail,
                            categoryResponse.title,
                            categoryResponse.description,
                            categoryResponse.version
                        )
                    )

            // Receives only new or changed categories; an empty list is still passed when nothing
            // changed.
            viewModel.repository.updateCategories(categoryItems)

            with(viewModel.settingsRepository.preferences.edit()) {
                putInt("key_category_version", categoryVersion)
                apply()
            }
        } catch (e: Exception) {
            // Network, parsing and database failures all end here, after the log call, with no
            // retry inside this job.
            ErrorLogger.log(
                "WALL_appdev#",
                Throwable().getStackTrace()[2].className?.substringAfterLast(".") ?: "null",
                "loadCategories", e
            )
        }
    }
}
