package app.viewmodel

/**
 * Clears the downloaded flag of every selected image.
 */
fun DeleteSelectedCoroutine(self: DownloadedPageViewModel) {
    // Deletes every selected id; the selection map is not cleared here.
    for (imageId: String in self.selectedImageIds.keys) {
        self.repository.setDownloaded(imageId, false)
    }

    // Reports completion after all flags are cleared.
    self.isDeleting.postValue(false)
}
