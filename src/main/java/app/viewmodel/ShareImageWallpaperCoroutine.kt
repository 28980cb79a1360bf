/*
 * Copies the preview image into a new share file on the calling thread and, if the copy succeeds,
 * launches the share on the main dispatcher; isSharing is cleared on both exits.
 */
package app.viewmodel

import android.app.Application
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Writes the image to a file and shares it on the main thread.
 */
fun ShareImageWallpaperCoroutine(self: PreviewViewModel, viewModelScope: CoroutineScope) {

    self.isSharing = true

    val application: Application = self.getApplication<Application>()

    val shareFile: File = self.createShareFile(application)

    val imageSaved: Boolean = self.copyImageToFile(application, shareFile)

    // A failed copy ends here with no share, after resetting the flag.
    if (!imageSaved) {
        self.isSharing = false
        return
    }

    viewModelScope.launch(Dispatchers.Main) {
        self.shareFile(application, shareFile, "image/jpg")
    }

    self.isSharing = false
}
