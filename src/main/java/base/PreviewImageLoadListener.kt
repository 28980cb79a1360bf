/*
 * As a Glide CustomTarget, this receives the bitmap without any ImageView, and the activity
 * decides where it is shown.
 */
package base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evvalor.app.wallpaper.activity.PreviewActivity

/**
 * Receives the full-size preview bitmap and hands it to the activity.
 */
class PreviewImageLoadListener(private val activity: PreviewActivity) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.setImageToView(resource)
    }

    /**
     * Left empty: this target keeps no view or reference of its own to clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
