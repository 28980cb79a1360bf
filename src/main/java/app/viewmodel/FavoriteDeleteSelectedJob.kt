/*
 * Unfavourites every image whose id keys the view model's selection map, stamping the current
 * time, then posts isDeleting as false.
 */
package app.viewmodel

class FavoriteDeleteSelectedJob(
    private val viewModel: FavoritePageViewModel
) {

    fun run() {
        val selectedIds: MutableSet<String> = viewModel.selectedImageIds.keys

        selectedIds.forEach { id ->
            viewModel.repository.database.imageDao().updateFavourite(id, false, System.currentTimeMillis())
        }

        viewModel.isDeleting.postValue(false)
    }
}
