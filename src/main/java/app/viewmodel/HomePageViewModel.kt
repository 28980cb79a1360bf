/*
 * Serves a category's images, or all images when the category id is empty, as LiveData whose query
 * switches on each sortBy value, a pair of sort mode and page. HomeSortMapper records each pair it
 * passes through. A preference listener, registered in init and removed in onCleared, republishes
 * the pagination flag and restarts paging when that setting changes.
 */
package app.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.image.Image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePageViewModel(application: Application, private val categoryId: String) :
    BaseViewModel(application), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * First is the sort mode read from settings, second the zero-based page.
     */
    val sortBy = MutableLiveData<Pair<Int, Int>>(Pair(settingsRepository.sortBy, 0))

    val imageCount: LiveData<Int> = if (categoryId.isEmpty())
        repository.database.imageDao().countAllLive()
    else
        repository.database.imageDao().countByCategoryLive(categoryId)

    val paginationEnabled = MutableLiveData<Boolean>(settingsRepository.paginationEnabled)

    /**
     * Starts at (-1, -1), which matches no real pair, so the first emission never counts as
     * unchanged.
     */
    private var currentSort = Pair(-1, -1)
    var sortUnchanged: Boolean = false

    init {
        settingsRepository.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    val images: LiveData<List<Image>> = Transformations.switchMap(sortBy) { sortPair ->
        val paginationEnabled = settingsRepository.paginationEnabled

        // A page holds PAGE_SIZE images; without pagination everything is loaded at once.
        val offset = if (paginationEnabled) sortPair.second * PAGE_SIZE else 0
        // Example: page 2 with pagination on gives offset 2 * 198 = 396 and limit 198.
        val limit = if (paginationEnabled) PAGE_SIZE else Int.MAX_VALUE

        // Mode 1 ignores offset and limit; mode 2 and any unknown mode use the same repository
        // query.
        val sourceLiveData = when (sortPair.first) {
            1 ->
                if (categoryId.isEmpty())
                    repository.database.imageDao().getRandomLive()
                else
                    repository.database.imageDao().getRandomByCategoryLive(categoryId)
            2 -> repository.getImages(categoryId, offset, limit)
            3 ->
                if (categoryId.isEmpty())
                    repository.database.imageDao().getOldestPage(offset, limit)
                else
                    repository.database.imageDao().getCategoryOldestPage(categoryId, offset, limit)
            else -> repository.getImages(categoryId, offset, limit)
        }

        // Skips emissions equal to the previous list, so the mapper runs only when the data
        // actually changes.
        val mediator = Transformations.distinctUntilChanged(sourceLiveData)

        Transformations.map(mediator, HomeSortMapper(this, sortPair))
    }

    /**
     * Keeps the sort mode and replaces only the page; nothing happens while sortBy holds no value.
     * postValue allows calls from the listener's background coroutine.
     */
    fun setPage(page: Int) {
        sortBy.value?.let { sortBy.postValue(Pair(it.first, page)) }
    }

    class HomeSortMapper(private val viewModel: HomePageViewModel, private val sortBy: Pair<Int, Int>) :
        Function<List<Image>, List<Image>> {

        override fun apply(input: List<Image>): List<Image> {
            // Example: (1, 0) after (1, 0) gives true; (2, 0) after (2, 0) gives false, because
            // only mode 1 counts.
            viewModel.sortUnchanged =
                sortBy.first == 1
                        && viewModel.currentSort.first == sortBy.first
                        && viewModel.currentSort.second == sortBy.second

            viewModel.currentSort = sortBy

            return input
        }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == "key_pagination") {
            viewModelScope.launch(Dispatchers.Default) {
                paginationEnabled.postValue(settingsRepository.paginationEnabled)

                // With pagination on, sort mode 1 is replaced by sort mode 2.
                if (settingsRepository.paginationEnabled && settingsRepository.sortBy == 1)
                    with(settingsRepository.preferences.edit()) {
                        putInt("key_sort_by", 2)
                        apply()
                        // Posting mode 2 with page 0 directly also restarts paging, so setPage is
                        // not needed on this branch.
                        sortBy.postValue(Pair(2, 0))
                    }
                else
                    setPage(0)
            }
        }
    }

    /**
     * Removes the listener added in init, so preferences stop calling back into a cleared view
     * model.
     */
    override fun onCleared() {
        settingsRepository.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    companion object {
        const val PAGE_SIZE = 198
    }
}
