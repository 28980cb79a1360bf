import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.remote.RemoteService
import app.viewmodel.MainViewModel
import com.evvalor.app.wallpaper.activity.MainActivity
import com.evvalor.app.wallpaper.doctorstrange.R
import contentserver.ContentServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.nio.file.Paths
import kotlin.system.exitProcess

/**
 * Starts the app as its users do: the content stand-in on 127.0.0.1:8765, then MainActivity in
 * Robolectric; once the sync is done it prints what the screen shows and saves it to
 * target/screen.png. Run: mvn -o -q test-compile exec:java [-Dpage=<tab 0-4>] [-Dopen=<grid item>]
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = ContentServer(8765, Paths.get("stubs/contentserver/data"))
        try {
            RemoteService.baseUrl = "http://127.0.0.1:${server.port()}/"
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val sync = ViewModelProvider(activity)[MainViewModel::class.java].viewModelScope.coroutineContext[Job]!!
            runBlocking { withTimeout(20_000) { while (sync.children.any()) sync.children.toList().joinAll() } }
            val tab = System.getProperty("page", "0").toInt()
            val bar = activity.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar)
            bar.selectTabAt(tab, false)
            // Lets the live queries and the thumbnails (loaded from the stand-in) reach the screen.
            repeat(30) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            var root = activity.window.decorView
            println("${activity.title}, tab $tab (${bar.selectedTab?.title}) shows:")
            show(root)
            System.getProperty("open")?.let { item ->
                // Taps a wallpaper of the visible grid and starts the preview it asks for.
                val grid = (0 until 5).map { activity.supportFragmentManager.findFragmentByTag("f$it") }
                    .first { it?.isVisible == true }!!.requireView().findViewById<RecyclerView>(R.id.grid)
                grid.findViewHolderForAdapterPosition(item.toInt())!!.itemView.performClick()
                // The preview shows a bitmap only once it is laid out; Robolectric lays it out after
                // a local fetch would be done, so the stand-in answers once the preview is set up.
                Thread { Glide.get(activity).clearDiskCache() }.apply { start() }.join()
                server.stop()
                val laidOut = CountDownLatch(1)
                val gated = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
                gated.createContext("/") { exchange ->
                    laidOut.await()
                    val file = File("stubs/contentserver/data" + exchange.requestURI.path).readBytes()
                    exchange.sendResponseHeaders(200, file.size.toLong())
                    exchange.responseBody.use { it.write(file) }
                }
                gated.start()
                val intent = shadowOf(activity).nextStartedActivity
                val preview = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
                laidOut.countDown()
                repeat(30) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idle()
                }
                root = preview.window.decorView
                println("${preview.javaClass.simpleName} shows:")
                show(root)
                gated.stop(0)
            }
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
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view.id == R.id.grid) println("  [grid: ${(view as RecyclerView).adapter?.itemCount ?: 0} items]")
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is SubsamplingScaleImageView && view.isReady) println("  [image: ${view.sWidth} x ${view.sHeight}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.let { System.setProperty("page", it) }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // The app's worker threads would keep the JVM alive.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
