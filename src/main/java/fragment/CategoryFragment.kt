/*
 * Shows the images of one category, or of all for an empty id, in the shared grid, with a sort
 * choice and page controls. HomePageViewModel holds the state: sortBy pairs the sort mode with the
 * page index, and imageCount and images arrive as LiveData. Input flows one way. The radio group
 * and page buttons write to the view model, and the observers redraw the check, page label and
 * button states from it.
 */
package fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import adapter.GridAdapter
import app.image.Image
import app.viewmodel.HomePageViewModel
import app.viewmodel.ViewModelFactory
import com.evvalor.app.wallpaper.doctorstrange.R

/**
 * The wallpapers of one category, or of all when the id is empty (the Home page): the count, the
 * sort choice and, while pagination is on, the page controls.
 */
class CategoryFragment : GridFragment() {

    /**
     * Built on first use, after the arguments exist. The factory gets the category id, and the
     * default "" gives the all-images view model.
     */
    private val viewModel by lazy {
        val categoryId = requireArguments().getString(KEY_CATEGORY_ID, "")
        ViewModelProvider(this, ViewModelFactory(requireActivity().application, categoryId))[HomePageViewModel::class.java]
    }

    private val sortIds = listOf(R.id.sort_random, R.id.sort_newest, R.id.sort_oldest)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GridAdapter<Image>(
            { it.path },
            { if (it.mediaType == Image.MEDIA_TYPE_VIDEO) getString(R.string.video_label) else null },
            ::openPreview
        )
        grid.adapter = adapter

        // Sort modes 1, 2 and 3 are the radio buttons in order; a new mode starts at page 0.
        val sortGroup = view.findViewById<RadioGroup>(R.id.sort_group)
        sortGroup.visibility = View.VISIBLE
        sortGroup.setOnCheckedChangeListener { _, checkedId ->
            val mode = sortIds.indexOf(checkedId) + 1
            // indexOf gives -1 for an unknown id, so mode 0 is ignored. A mode equal to the
            // current one is ignored too, as when the sortBy observer checks the button, so no
            // write or page reset loops back.
            if (mode > 0 && viewModel.sortBy.value?.first != mode) {
                viewModel.settingsRepository.preferences.edit().putInt("key_sort_by", mode).apply()
                viewModel.sortBy.value = Pair(mode, 0)
            }
        }

        val pageControls = view.findViewById<View>(R.id.page_controls)
        val previous = view.findViewById<Button>(R.id.previous_page)
        val next = view.findViewById<Button>(R.id.next_page)
        val pageText = view.findViewById<TextView>(R.id.page_text)
        val page = { viewModel.sortBy.value?.second ?: 0 }
        // Next stays on only while a further page has items. On page 0 with imageCount equal to
        // PAGE_SIZE, 1 × PAGE_SIZE < count is false.
        val updatePages = {
            pageText.text = getString(R.string.page_number, page() + 1)
            previous.isEnabled = page() > 0
            next.isEnabled = (page() + 1) * HomePageViewModel.PAGE_SIZE < (viewModel.imageCount.value ?: 0)
        }
        previous.setOnClickListener { viewModel.setPage(page() - 1) }
        next.setOnClickListener { viewModel.setPage(page() + 1) }

        viewModel.sortBy.observe(viewLifecycleOwner) {
            // A mode outside 1 to 3 falls back to the newest button; mode 0, for example, gives
            // index -1.
            sortGroup.check(sortIds.getOrElse(it.first - 1) { R.id.sort_newest })
            updatePages()
        }
        viewModel.paginationEnabled.observe(viewLifecycleOwner) {
            pageControls.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.imageCount.observe(viewLifecycleOwner) {
            countText.text = getString(R.string.image_count, it)
            updatePages()
        }
        viewModel.images.observe(viewLifecycleOwner) {
            adapter.items = it
            // A new sort or page starts at the top; a refresh of the same one keeps the place.
            if (!viewModel.sortUnchanged) grid.scrollToPosition(0)
        }
    }

    companion object {
        private const val KEY_CATEGORY_ID = "key_category_id"

        fun newInstance(categoryId: String) = CategoryFragment().apply {
            arguments = Bundle().apply { putString(KEY_CATEGORY_ID, categoryId) }
        }
    }
}
