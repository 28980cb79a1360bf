/*
 * Shows the Favourites or Downloaded images in the shared grid and keeps a selection of them in
 * the view model's selectedImageIds. The adapter, toggle and update all read that map: taps change
 * it, and update redraws the counts and the delete button. Delete sets isDeleting and runs the
 * matching job on the IO dispatcher. The isDeleting observer shows progress and, when it turns
 * false, empties the selection.
 */
package fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import adapter.GridAdapter
import app.image.Image
import app.viewmodel.BaseViewModel
import app.viewmodel.DeleteSelectedCoroutine
import app.viewmodel.DownloadedPageViewModel
import app.viewmodel.FavoriteDeleteSelectedJob
import app.viewmodel.FavoritePageViewModel
import com.evvalor.app.wallpaper.doctorstrange.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Favourites page, or the Downloaded page: a long press selects, a tap opens the preview or,
 * while some are selected, selects too; the delete action takes the selected off the page.
 */
class SavedImagesFragment : GridFragment() {

    /**
     * Only these two view models are made here, and the else branch of the images source relies on
     * that.
     */
    private val viewModel: BaseViewModel by lazy {
        val downloaded = requireArguments().getBoolean(KEY_DOWNLOADED)
        ViewModelProvider(this)[if (downloaded) DownloadedPageViewModel::class.java else FavoritePageViewModel::class.java]
    }

    private lateinit var adapter: GridAdapter<Image>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map works as a set: a present key means selected, and only true is stored as the
        // value here.
        val selected = viewModel.selectedImageIds
        adapter = GridAdapter(
            { it.path },
            { if (it.mediaType == Image.MEDIA_TYPE_VIDEO) getString(R.string.video_label) else null },
            { if (selected.isEmpty()) openPreview(it) else toggle(it) },
            ::toggle,
            { selected.containsKey(it.id) }
        )
        grid.adapter = adapter

        val deleteButton = view.findViewById<View>(R.id.delete_button)
        val deleting = view.findViewById<View>(R.id.deleting)
        deleteButton.setOnClickListener {
            // Set before the job starts, so toggle refuses changes and the button is disabled
            // while the job reads the selection.
            viewModel.isDeleting.value = true
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                when (val model = viewModel) {
                    is FavoritePageViewModel -> FavoriteDeleteSelectedJob(model).run()
                    is DownloadedPageViewModel -> DeleteSelectedCoroutine(model)
                }
            }
        }
        viewModel.isDeleting.observe(viewLifecycleOwner) {
            deleting.visibility = if (it) View.VISIBLE else View.GONE
            deleteButton.isEnabled = !it
            // The jobs leave the selection as it was; once they are done it is emptied here.
            if (!it) {
                selected.clear()
                update()
            }
        }

        val images: LiveData<List<Image>> = when (val model = viewModel) {
            is DownloadedPageViewModel -> model.downloadedItems
            else -> (model as FavoritePageViewModel).favorites
        }
        images.observe(viewLifecycleOwner) {
            adapter.items = it
            update()
        }
    }

    private fun toggle(image: Image) {
        // The selection is read by the delete job off the main thread; it stays as it is meanwhile.
        if (viewModel.isDeleting.value == true) return
        val id = image.id ?: return
        // remove returns null when the id was absent, so the same tap either unselects or selects.
        if (viewModel.selectedImageIds.remove(id) == null) viewModel.selectedImageIds[id] = true
        update()
    }

    /**
     * Shows the item count and the selected count, and hides delete when nothing is selected. It
     * then sets the same list again so the grid is handed it anew after a selection change.
     */
    private fun update() {
        val selectedCount = viewModel.selectedImageIds.size
        countText.text = getString(R.string.selected_count, adapter.items.size, selectedCount)
        view?.findViewById<View>(R.id.delete_button)?.visibility = if (selectedCount == 0) View.GONE else View.VISIBLE
        adapter.items = adapter.items
    }

    companion object {
        private const val KEY_DOWNLOADED = "key_downloaded"

        fun newInstance(downloaded: Boolean) = SavedImagesFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_DOWNLOADED, downloaded) }
        }
    }
}
