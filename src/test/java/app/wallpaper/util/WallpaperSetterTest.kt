/*
 * Serves a 400 by 800 PNG from a local JDK HttpServer, runs WallpaperSetter.setCroppedWallpaper on
 * a worker thread, and reads back the bitmap Robolectric's WallpaperManager shadow received. set()
 * pumps the main looper in 10 ms steps until the worker finishes, because the setter waits on
 * results that are delivered on the main thread. The tests cover a crop that is widened and scaled
 * and a zero-width crop that sets nothing.
 */
package app.wallpaper.util

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperSetterTest {

    private lateinit var server: HttpServer
    private lateinit var url: String
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun serveImage() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 picks any free port, read back from server.address for the URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/wall.png") { exchange ->
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        url = "http://127.0.0.1:${server.address.port}/wall.png"
    }

    @After
    fun stop() = server.stop(0)

    // Glide delivers on the main thread while the setter blocks on its own thread.
    private fun set(crop: RectF): Boolean {
        val result = Executors.newSingleThreadExecutor().submit<Boolean> {
            WallpaperSetter.setCroppedWallpaper(context, url, crop, 100, 200, WallpaperManager.FLAG_SYSTEM)
        }
        // Without idling the main looper the delivery never runs and the future never completes.
        while (!result.isDone) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.get()
    }

    @Test
    fun setsTheCroppedWidenedAndScaledWallpaper() {
        // Traced: the 200-pixel-wide crop is widened to 280 by 800, and scaling to height 200
        // gives a width of 280 times 200 over 800, which is 70.
        assertTrue(set(RectF(100f, 0f, 300f, 800f)))
        // widened by 40 source pixels a side to 280 x 800, then scaled to a height of 200
        val wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(70, wallpaper.width)
        assertEquals(200, wallpaper.height)
    }

    @Test
    fun zeroWidthCropSetsNothing() {
        // A crop with equal left and right returns false, and no system wallpaper is set.
        assertFalse(set(RectF(100f, 0f, 100f, 800f)))
        assertNull(shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
