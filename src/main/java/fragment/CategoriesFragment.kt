/*
 * The inherited grid is filled from CategoryPageViewModel. One LiveData gives the category list,
 * and another gives the counts shown in each label.
 */
package fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import adapter.GridAdapter
import app.image.CategoryItem
import app.viewmodel.CategoryPageViewModel
import com.evvalor.app.wallpaper.activity.CategoryActivity
import com.evvalor.app.wallpaper.doctorstrange.R

/**
 * The Categories page: each category with its image count; a tap opens CategoryActivity.
 */
class CategoriesFragment : GridFragment() {

    private val viewModel: CategoryPageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three lambdas give the thumbnail, the label text and the tap action.
        val adapter = GridAdapter<CategoryItem>(
            { it.thumbnail },
            { category ->
                val count = viewModel.categoryItemCounts.value?.get(category.id)
                // Until the counts arrive, or for a category missing from them, the label is the
                // bare title. Otherwise category_label formats the title and the count, for
                // example a title with 12.
                if (count == null) category.title else getString(R.string.category_label, category.title, count)
            },
            { startActivity(Intent(requireContext(), CategoryActivity::class.java).putExtra("key_category", it)) }
        )
        grid.adapter = adapter

        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.items = it
            // Shows how many categories the list holds, not how many images.
            countText.text = getString(R.string.category_count, it.size)
        }
        // The current list is assigned to itself only so the items setter runs again, because the
        // label lambda reads categoryItemCounts each time it is called.
        viewModel.categoryItemCounts.observe(viewLifecycleOwner) { adapter.items = adapter.items }
    }
}
