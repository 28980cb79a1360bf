/*
 * Each listener is built for one control index and acts through the BasePreviewActivity it holds,
 * either on its views or its PreviewViewModel. Index 4 also reads the database.
 */
package base

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.image.ImageDatabase
import com.evvalor.app.wallpaper.activity.CategoryActivity
import fragment.WallpaperOptionsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The image preview's controls: 0 the image shows or hides the controls, 1 set wallpaper, 2 back,
 * 3 favourite on or off, 4 the image's category, 5 share.
 */
open class PreviewClickListener(protected val activity: BasePreviewActivity, protected val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            // The set-wallpaper button's visibility stands for all the controls, since
            // setControlsVisibility gives them all the same value. Visible becomes GONE, and
            // anything else becomes VISIBLE.
            0 -> activity.setControlsVisibility(
                if (activity.binding.startWallpaper.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            )
            1 -> WallpaperOptionsDialog().show(activity.supportFragmentManager, WallpaperOptionsDialog::class.java.simpleName)
            2 -> activity.onBackPressed()
            3 -> {
                // While the view model holds no value yet, the Intent's image is used instead, so
                // the flag is flipped from the latest state known.
                val image = activity.previewViewModel().imageLiveData.value ?: activity.image()
                activity.previewViewModel().setFavourite(!image.isFavourite)
            }
            // The category list is read on the IO dispatcher and matched against the image's
            // categoryId. If no category matches, nothing opens. The launch is tied to the
            // activity's lifecycle scope.
            4 -> activity.lifecycleScope.launch {
                val category = withContext(Dispatchers.IO) {
                    ImageDatabase.getInstance(activity).categoryDao().getAllCategories()
                        .firstOrNull { it.id == activity.image().categoryId }
                } ?: return@launch
                activity.startActivity(Intent(activity, CategoryActivity::class.java).putExtra("key_category", category))
            }
            5 -> activity.previewViewModel().share()
        }
    }
}
