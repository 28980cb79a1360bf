/*
 * Runs one count query per category on the caller's thread and posts the whole map at once, which
 * allows calling it from the IO dispatcher.
 */
package app.viewmodel

import app.image.CategoryItem
import java.util.HashMap

/**
 * Counts the images of each category and publishes the counts.
 */
fun CategoryItemCountCoroutine(categories: List<CategoryItem>, self: CategoryPageViewModel) {
    // A fresh map per run, so counts of removed categories drop out.
    val categoryItemCounts: HashMap<String, Int> = HashMap()
    for (category in categories) {
        val categoryId: String = category.id
        val count: Int = self.repository.database.imageDao().countByCategory(categoryId)
        categoryItemCounts[categoryId] = count
    }

    self.categoryItemCounts.postValue(categoryItemCounts)
}
