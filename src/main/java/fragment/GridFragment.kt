package fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.Image
import com.evvalor.app.wallpaper.activity.PreviewActivity
import com.evvalor.app.wallpaper.activity.VideoPreviewActivity
import com.evvalor.app.wallpaper.doctorstrange.R

/**
 * Base of the grid pages: the shared layout, a three-column grid and the preview a tap opens.
 */
abstract class GridFragment : Fragment() {

    protected lateinit var grid: RecyclerView
    protected lateinit var countText: TextView

    /**
     * Both subclasses use fragment_grid, which must hold grid and count_text.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grid, container, false)

    /**
     * Subclasses call this first, because grid and countText are lateinit and are set only here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        grid = view.findViewById(R.id.grid)
        // Three columns.
        grid.layoutManager = GridLayoutManager(requireContext(), 3)
        countText = view.findViewById(R.id.count_text)
    }

    /**
     * A video opens the video preview, anything else the image preview; the Image goes along.
     */
    protected fun openPreview(image: Image) {
        val preview = if (image.mediaType == Image.MEDIA_TYPE_VIDEO) VideoPreviewActivity::class.java
        else PreviewActivity::class.java
        // The preview reads the Image back under KEY_IMAGE.
        startActivity(Intent(requireContext(), preview).putExtra(KEY_IMAGE, image))
    }

    companion object {
        /**
         * The Intent extra of the Image that a preview shows.
         */
        const val KEY_IMAGE = "key_image"
    }
}
