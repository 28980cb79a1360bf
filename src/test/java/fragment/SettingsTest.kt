/*
 * Tests the Settings tab of MainActivity end to end under Robolectric: the theme choice, the
 * pagination switch, the saved auto-wallpaper choice and the periodic WorkManager job that sets
 * the wallpaper. Before each test the per-application singletons are dropped, a local HTTP server
 * serves two generated PNGs, one tall and one wide, and the image repository is seeded with one
 * image per category pointing at them. Tests then start the activity, tap views on the Settings
 * page and wait in real time, through TestState.waitFor, for the database, the work queue or the
 * wallpaper to catch up. The last test also replays a process restart by clearing the main queue
 * and the singletons and starting the job service by hand.
 */
package fragment

import android.app.WallpaperManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobService
import app.image.CategoryItem
import app.image.Image
import app.image.ImageRepository
import app.remote.RemoteService
import app.viewmodel.AutoWallpaperViewModel
import app.wallpaper.AutoWallpaperWorker
import com.evvalor.app.wallpaper.activity.MainActivity
import com.evvalor.app.wallpaper.doctorstrange.R
import com.sun.net.httpserver.HttpServer
import nl.joery.animatedbottombar.AnimatedBottomBar
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWallpaperManager
import testutil.TestState

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so every use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Drops the singletons first, so the repository below is built on a fresh database and
        // preferences.
        TestState.reset()
        // Port 0 lets the system choose a free loopback port; the URL below reads it back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Sizes are width by height: "tall" is 200 by 400, "wide" is 400 by 200, so each ratio is
        // 2 to 1 one way or the other.
        for ((name, width, height) in listOf(Triple("tall", 200, 400), Triple("wide", 400, 200))) {
            val png = ByteArrayOutputStream().also {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            // Each image is served with status 200 and its exact byte length.
            server.createContext("/$name.png") { exchange ->
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.use { it.write(png) }
            }
        }
        server.start()
        // "tall" is the one image of category c1 and downloaded; "wide", of c2, is a favourite.
        val url = "http://127.0.0.1:${server.address.port}"
        // The server has no config for MainActivity's sync, which then leaves these rows alone.
        RemoteService.baseUrl = "$url/"
        // Built after reset() and after the base URL is set, so the instance uses this test's
        // database.
        val repository = ImageRepository.getInstance(app)
        TestState.off {
            repository.updateCategories(listOf(CategoryItem("c1", 1, null, "One", null, 1), CategoryItem("c2", 2, null, "Two", null, 1)))
            repository.applyImageChanges(listOf(
                Image(0, "tall", "c1", "$url/tall.png", null, 0, true, false, 0, true, 1, null, 1),
                Image(0, "wide", "c2", "$url/wide.png", null, 0, true, true, 1, false, 0, null, 2)
            ), emptyList(), emptyList())
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        RemoteService.baseUrl = null
        // WorkManager's database stays open past the test otherwise; reset() in the next test
        // drops only the static instances, not the open database.
        WorkManagerImpl.getInstance(app).workDatabase.close()
        // The default night mode is static and outlives the activity, so the theme test's change
        // is undone here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    // MainActivity with its Settings tab selected.
    private fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // Tab 4 is the Settings tab that page() looks up by default.
        it.get().findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar).selectTabAt(4, false)
        // Idling the main looper lets the tab switch create the page before its views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The page fragment is found by the tag "f" followed by its tab index; !! fails the test when
     * that page has not been created.
     */
    private fun ActivityController<MainActivity>.page(tab: Int = 4) = get().supportFragmentManager.findFragmentByTag("f$tab")!!

    private fun ActivityController<MainActivity>.view(id: Int): View = page().requireView().findViewById(id)

    /**
     * Null while the item at that position is not yet bound to a view holder.
     */
    private fun ActivityController<MainActivity>.item(position: Int): View? {
        val items = view(R.id.items) as RecyclerView
        return items.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun ActivityController<MainActivity>.choose(type: Int, position: Int) {
        // Taps the type button; its items load after this, so the item tap waits below.
        view(type).performClick()
        // A tap counts once the page has marked the saved items.
        TestState.waitFor { ViewModelProvider(page())[AutoWallpaperViewModel::class.java].loaded.value == true && item(position) != null }
        item(position)!!.performClick()
    }

    @Test
    fun themeIsStoredAndAppliedAtTheNextStart() {
        start().apply {
            // Picks the dark theme on a first run; the activity is then destroyed.
            view(R.id.theme_dark).performClick()
            // The new night mode recreates the activity.
            shadowOf(Looper.getMainLooper()).idle()
        }.destroy()
        // The mode is set to NO before the second start, so finding YES afterwards can only come
        // from the stored choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val main = start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue((main.view(R.id.theme_dark) as RadioButton).isChecked)
    }

    @Test
    fun paginationTurnedOnSwitchesHomeToPages() {
        val main = start()
        // Page 0 is the home tab.
        val pageControls = main.page(0).requireView().findViewById<View>(R.id.page_controls)
        // Page controls stay hidden while pagination is off.
        assertFalse(pageControls.isShown)
        main.view(R.id.pagination_switch).performClick()
        TestState.waitFor { pageControls.isShown }
    }

    @Test
    fun itemsChosenForATypeAreShownAsChosenWhenThePageOpensAgain() {
        // Item 0 of the downloaded type is chosen and the activity destroyed, so the next start
        // must read the choice back.
        start().apply { choose(R.id.type_downloaded, 0) }.destroy()
        val main = start()
        assertTrue((main.view(R.id.type_downloaded) as RadioButton).isChecked)
        // GridAdapter tints a chosen item.
        TestState.waitFor { main.item(0)?.foreground != null }
    }

    /**
     * Reads the system wallpaper bitmap from the shadow on each call; it is null until something
     * sets a wallpaper.
     */
    private val wallpaper = { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) }

    @Test
    fun periodicJobSetsAChosenWallpaperAndNothingIsScheduledWhileOff() {
        val main = start()
        // Item 0 of the categories type is category c1, whose one image is the tall one.
        main.choose(R.id.type_categories, 0)
        main.view(R.id.auto_wallpaper_switch).performClick()
        // Category c1's image is tall; the whole image is scaled to the screen's height.
        TestState.waitFor { wallpaper()?.let { it.height == 2 * it.width } == true }

        // Item 0 of the favourites type is category c2's wide image.
        main.choose(R.id.type_favourites, 0)
        // A new interval schedules the job again, and it runs at once.
        (main.view(R.id.interval_spinner) as Spinner).setSelection(0)
        TestState.waitFor { wallpaper()?.let { it.width == 2 * it.height } == true }

        // Turning the switch off, then picking another interval, must not schedule the job again.
        main.view(R.id.auto_wallpaper_switch).performClick()
        (main.view(R.id.interval_spinner) as Spinner).setSelection(3)
        shadowOf(Looper.getMainLooper()).idle()
        val jobs = WorkManager.getInstance(app).getWorkInfosByTag(AutoWallpaperWorker::class.java.name).get()
        // Every job with the worker's tag has finished, cancelled or done; an empty list also
        // passes.
        assertTrue(jobs.all { it.state.isFinished })
    }

    @Test
    fun scheduledJobRunsWhenDueInANewProcessOfTheApp() {
        val main = start()
        main.choose(R.id.type_categories, 0)
        main.view(R.id.auto_wallpaper_switch).performClick()
        // single() fails unless exactly one work item carries the unique name.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_wallpaper").get().single() }
        // A periodic work item goes back to ENQUEUED after a run, so both checks together mean the
        // first run has finished.
        TestState.waitFor { wallpaper() != null && work().state == WorkInfo.State.ENQUEUED }
        // A query runs after the bookkeeping that WorkManager queued behind the run.
        val id = work().id.toString()

        // The process ends with its WorkManager and what it posted; JobScheduler keeps the job.
        // An interval later (WorkManager reads the real clock) the next run is due.
        shadowOf(Looper.getMainLooper().queue).reset()
        // Moves the period start one hour back in the old instance's database before the
        // singletons are dropped; the fresh WorkManager reads that same stored row.
        TestState.off { WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().setPeriodStartTime(id, System.currentTimeMillis() - 3_600_000) }
        TestState.reset()
        // Clears the wallpaper set by the first run, so the check below sees only the new run's
        // bitmap.
        ShadowWallpaperManager.reset()
        // Starting the activity again initialises the app as the new process would.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The system starts WorkManager's job service in the new process to run the job.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        Robolectric.buildService(SystemJobService::class.java).create().get()
            .onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        // The new run sets the tall category image again.
        TestState.waitFor { wallpaper()?.let { it.height == 2 * it.width } == true }
    }
}
