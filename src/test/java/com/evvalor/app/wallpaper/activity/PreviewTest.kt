/*
 * Opens PreviewActivity and VideoPreviewActivity for images stored in ImageDatabase whose paths
 * point at a local HttpServer, and checks the wallpaper, favourite, share, category, video cache
 * and live wallpaper flows. The server counts requests and holds every response on the laidOut
 * latch until open() has set an activity up, so the loading state is seen before data arrives.
 * Glide is rebuilt with a long timeout so held requests do not fail, and torn down after each
 * test. The latch opens once per test instance, after which responses go straight through.
 */
package com.evvalor.app.wallpaper.activity

import ads.AdManager
import ads.UnityAdsInitListener
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.image.CategoryItem
import app.image.Image
import app.image.ImageDatabase
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.request.RequestOptions
import com.evvalor.app.wallpaper.doctorstrange.R
import com.sun.net.httpserver.HttpServer
import com.unity3d.ads.UnityAds
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import service.VideoWallpaperService
import testutil.TestState
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PreviewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(60, 120, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    /**
     * Bytes cycle through every byte value, so comparing the cached file against it checks real
     * content.
     */
    private val video = ByteArray(4096) { it.toByte() }
    private val requests = AtomicInteger()
    // Responses wait until a preview is laid out, as over a real network
    private val laidOut = CountDownLatch(1)
    private lateinit var server: HttpServer
    private val db get() = ImageDatabase.getInstance(app)

    @Before
    fun setUp() {
        TestState.reset()
        // Held responses must not time out
        Glide.init(app, GlideBuilder().setDefaultRequestOptions(RequestOptions().timeout(60_000)))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                requests.incrementAndGet()
                laidOut.await()
                // The path's extension picks the body, so one context serves both images and
                // videos.
                val body = if (exchange.requestURI.path.endsWith(".mp4")) video else png
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        Glide.tearDown()
    }

    /** A stored image or video, as the grid hands it to a preview. */
    private fun stored(id: String, isVideo: Boolean = false): Image {
        val path = "http://127.0.0.1:${server.address.port}/$id." + if (isVideo) "mp4" else "png"
        // Category "c1" matches the category the category control test expects to open.
        val image = Image(0, id, "c1", path, if (isVideo) "$id.mp4" else null, 0, true, false, 0, false, 0, null, 0)
        TestState.off { db.imageDao().insertAll(listOf(image)) }
        return image
    }

    private fun <T : Activity> open(type: Class<T>, image: Image) =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("key_image", image)).setup().also { laidOut.countDown() }

    @Test
    fun imageOpensAndChosenOptionSetsThatWallpaper() {
        val activity = open(PreviewActivity::class.java, stored("a")).get()
        // Clicking the image after loading shows the controls, including the start wallpaper
        // button.
        TestState.waitFor { activity.binding.wallpaperImage.isReady && activity.binding.loading.visibility != View.VISIBLE }
        activity.binding.wallpaperImage.performClick()
        assertEquals(View.VISIBLE, activity.binding.startWallpaper.visibility)

        activity.binding.startWallpaper.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        TestState.waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null }
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun favouriteControlPutsImageOnFavouritesAndTakesItOff() {
        val activity = open(PreviewActivity::class.java, stored("b")).get()
        // observeForever keeps the LiveData active without a lifecycle owner, so its value follows
        // the database.
        val favourites = db.imageDao().getFavourites().apply { observeForever {} }
        activity.binding.detailsLayout.performClick()
        TestState.waitFor { favourites.value?.map { it.id } == listOf("b") }
        // The label must switch to unfavourite before the second click, which takes the image off.
        TestState.waitFor { activity.binding.detailsLayout.text == activity.getString(R.string.preview_unfavourite) }
        activity.binding.detailsLayout.performClick()
        TestState.waitFor { favourites.value?.isEmpty() == true }
    }

    @Test
    fun shareSendsReadableUriAndMarksDownloaded() {
        val activity = open(PreviewActivity::class.java, stored("c")).get()
        activity.binding.openMedia.performClick()
        var chooser: Intent? = null
        TestState.waitFor { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The receiver needs the read grant to open the shared URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared content must match the served PNG byte for byte.
        assertArrayEquals(png, app.contentResolver.openInputStream(uri)!!.readBytes())
        assertTrue(TestState.off { db.imageDao().getById("c") }.isDownloaded)
    }

    @Test
    fun categoryControlOpensThatCategory() {
        // The image's category is c1, the second row, so the button must pick by id rather than
        // the first category.
        TestState.off { db.categoryDao().insertAll(listOf(CategoryItem("c0", 0, null, "Other", null, 1), CategoryItem("c1", 1, null, "Mine", null, 1))) }
        val activity = open(PreviewActivity::class.java, stored("d")).get()
        activity.binding.categoryButton.performClick()
        var started: Intent? = null
        TestState.waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(CategoryActivity::class.java.name, started!!.component!!.className)
        assertEquals("c1", started!!.getParcelableExtra<CategoryItem>("key_category")!!.id)
    }

    @Test
    fun videoIsDownloadedOnceMarkedAndPlayed() {
        val image = stored("e", isVideo = true)
        val file = File(app.cacheDir, "video/e.mp4")
        // The video is opened twice; the second open must play the cached file without a new
        // request.
        repeat(2) {
            val controller = open(VideoPreviewActivity::class.java, image)
            val player = { controller.get().binding.videoPlayer.player }
            TestState.waitFor { player()?.currentMediaItem != null }
            assertEquals(Uri.fromFile(file), player()!!.currentMediaItem!!.localConfiguration!!.uri)
            // The activity is fully destroyed before the next open, so the second run cannot reuse
            // its player.
            controller.pause().stop().destroy()
        }
        assertEquals(1, requests.get())
        assertArrayEquals(video, file.readBytes())
        val row = TestState.off { db.imageDao().getById("e") }
        assertTrue(row.isDownloaded)
        // The stored media URI is rewritten to the cached file.
        assertEquals(Uri.fromFile(file).toString(), row.mediaUri)
    }

    @Test
    fun liveWallpaperChooserThenInterstitialOnReturn() {
        AdManager.init(app)
        // An interstitial id and activate let the ad manager show ads once the activity resumes.
        val ads = AdManager.get().apply { interstitialId = "interstitial"; activate() }
        UnityAds.initialize(app, "game", false, UnityAdsInitListener(ads))
        val controller = open(VideoPreviewActivity::class.java, stored("f", isVideo = true))
        val activity = controller.get()
        // The click only starts the live wallpaper chooser after the video is cached, so the test
        // waits for the cache URI.
        TestState.waitFor { activity.previewViewModel().getCacheUri() != null }

        activity.binding.startWallpaper.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100001, started.requestCode)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(
            ComponentName(app, VideoWallpaperService::class.java),
            started.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        // No ad is shown while the chooser is open.
        assertEquals(0L, ads.lastShownTime)
        controller.pause()
        // The result is delivered between pause and resume, as on a return from the chooser, so
        // the resume shows the interstitial and sets lastShownTime.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        controller.resume()
        assertTrue(ads.lastShownTime > 0)
    }
}
