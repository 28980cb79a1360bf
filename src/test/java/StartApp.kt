import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.MainViewModel
import com.evvalor.app.wallpaper.activity.MainActivity
import com.evvalor.app.wallpaper.doctorstrange.R
import contentserver.ContentServer
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testutil.TestState
import java.io.File
import java.net.URI
import java.nio.file.Paths
import kotlin.system.exitProcess

/**
 * Starts the app as its users do: the content stand-in on the port of R.string.content_base_url
 * (127.0.0.1:8765), then MainActivity in Robolectric; once the sync is done it prints what the
 * screen shows and saves it to target/screen.png. Run: mvn -o -q test-compile exec:java [-Dpage=<tab 0-4>]
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The port comes from the app's own base URL, so the app reaches this local server
        // unchanged.
        val setting = URI(RuntimeEnvironment.getApplication().getString(R.string.content_base_url))
        // The path is relative to the working directory.
        val server = ContentServer(setting.port, Paths.get("stubs/contentserver/data"))
        // The finally stops the server even when a step fails.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits before picking a tab, so the page has data to show.
            TestState.waitForSync(ViewModelProvider(activity)[MainViewModel::class.java])
            // A page value that isn't a number throws here.
            val tab = System.getProperty("page", "0").toInt()
            val bar = activity.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar)
            // false skips the tab animation.
            bar.selectTabAt(tab, false)
            // Lets the live queries and the thumbnails (loaded from the stand-in) reach the screen.
            repeat(30) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val root = activity.window.decorView
            println("${activity.title}, tab $tab (${bar.selectedTab?.title}) shows:")
            show(root)
            // The decor view is laid out by now; a zero width or height would make createBitmap
            // throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screen.png")
        } finally {
            server.stop()
        }
    }

    /**
     * Prints the texts on the screen and the grid's item count.
     */
    private fun show(view: View) {
        // Skips hidden and off-screen views along with their children.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        // Only the view with id grid is counted.
        if (view.id == R.id.grid) println("  [grid: ${(view as RecyclerView).adapter?.itemCount ?: 0} items]")
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // A first argument overrides -Dpage.
            args.firstOrNull()?.let { System.setProperty("page", it) }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // The app's worker threads would keep the JVM alive.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
