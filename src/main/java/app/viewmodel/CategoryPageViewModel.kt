/*
 * Wraps the DAO's category list in a MediatorLiveData so each emitted list passes through
 * unchanged while also starting a background recount of images per category, published through
 * categoryItemCounts.
 */
package app.viewmodel

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.image.CategoryItem
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Exposes the categories and recounts their images whenever the list changes.
 */
class CategoryPageViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val categories: LiveData<List<CategoryItem>>

    @JvmField
    val categoryItemCounts: MutableLiveData<HashMap<String, Int>> = MutableLiveData()

    init {
        val categories: LiveData<List<CategoryItem>> = repository.database.categoryDao().getCategories()
        // The mapping returns the list as is; its only side effect is launching the count job on
        // the IO dispatcher, so counts are posted separately from the list.
        val map = Function<List<CategoryItem>, List<CategoryItem>> { categoryList ->

            viewModelScope.launch(Dispatchers.IO) {
                CategoryItemCountCoroutine(categoryList, this@CategoryPageViewModel)
            }

            categoryList
        }

        // The DAO source is only observed while the mediator has an active observer, so no recount
        // runs until something observes categories.
        val mediatorLiveData: MediatorLiveData<List<CategoryItem>> = MediatorLiveData()
        mediatorLiveData.addSource(
            categories,
            Observer { mediatorLiveData.value = map.apply(it) }
        )

        this.categories = mediatorLiveData
    }
}
