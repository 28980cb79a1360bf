/*
 * Launches MainActivity under Robolectric against a ContentServer serving the stub data, waits for
 * its MainViewModel sync, then drives the bottom-bar tabs and each page's grid. page() selects a
 * tab, idles the main looper, and finds the page fragment by the "f" plus position tag that
 * ViewPager2's FragmentStateAdapter gives by default. From the tests, tab 0 lists all images, 1
 * categories, 2 favourites and 3 downloads. Grid contents arrive asynchronously, so every check
 * waits through TestState.waitFor.
 */
package com.evvalor.app.wallpaper.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.GridAdapter
import app.image.CategoryItem
import app.image.Image
import app.image.ImageDatabase
import app.image.PreferenceStore
import app.remote.RemoteService
import app.viewmodel.MainViewModel
import com.evvalor.app.wallpaper.doctorstrange.R
import contentserver.ContentServer
import nl.joery.animatedbottombar.AnimatedBottomBar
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
import org.robolectric.annotation.Config
import testutil.TestState
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainScreenTest {

    private lateinit var server: ContentServer
    private val db get() = ImageDatabase.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestState.reset()
        // The stubs are served in place, since no test here changes the server's files.
        server = ContentServer(0, Paths.get("stubs/contentserver/data"))
        RemoteService.baseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun tearDown() {
        server.stop()
        RemoteService.baseUrl = null
    }

    /** Starts MainActivity as the launcher does and waits for its sync. */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // A provider for the activity returns the same MainViewModel the activity holds, so the
        // wait covers the sync that start triggered.
        TestState.waitForSync(ViewModelProvider(it.get())[MainViewModel::class.java])
    }

    /** The grid of a page of MainActivity, after selecting its tab. */
    private fun page(activity: MainActivity, tab: Int): RecyclerView {
        activity.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar).selectTabAt(tab, false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById(R.id.grid)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> items(grid: RecyclerView) = (grid.adapter as GridAdapter<T>).items

    /**
     * The count and page labels sit beside the grid in its parent view.
     */
    private fun text(grid: RecyclerView, id: Int) = (grid.parent as View).findViewById<TextView>(id).text.toString()

    @Test
    fun startShowsHomeGridFilledBySync() {
        val grid = page(start().get(), 0)
        TestState.waitFor { grid.adapter!!.itemCount == 5 }
        assertEquals(setOf("main-1", "main-2", "main-3", "extra-1", "extra-2"), items<Image>(grid).map { it.id }.toSet())
        assertEquals("5 wallpapers", text(grid, R.id.count_text))
    }

    @Test
    fun selectedTabSurvivesRecreation() {
        val controller = start()
        page(controller.get(), 2)
        // After recreation both the bottom bar and the pager must come back on tab 2.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, controller.get().findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar).selectedIndex)
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun sortReordersTheGridAndPaginationPagesIt() {
        // commit writes synchronously, so the sort choice is in place before the activity reads
        // it; sort 2 lists the newest dates first.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putInt("key_sort_by", 2).commit()
        val activity = start().get()
        val grid = page(activity, 0)
        val view = grid.parent as View
        val dates = { items<Image>(grid).map { it.dateAdded } }
        TestState.waitFor { dates() == listOf(2L, 2L, 2L, 1L, 1L) }
        // Choosing oldest reverses the order and stores sort value 3.
        view.findViewById<View>(R.id.sort_oldest).performClick()
        TestState.waitFor { dates() == listOf(1L, 1L, 2L, 2L, 2L) }
        assertEquals(3, PreferenceStore.getInstance(activity).sortBy)

        // 200 more than the stand-in's five: a page holds 198
        TestState.off { db.imageDao().insertAll((1..200).map { Image(0, "p$it", "c", null, null, 0, true, false, -1, false, -1, null, 0) }) }
        PreferenceStore.getInstance(activity).preferences.edit().putBoolean("key_pagination", true).apply()
        // apply is enough here because the page waits until the controls show and the first page
        // has 198 items.
        TestState.waitFor { view.findViewById<View>(R.id.page_controls).isShown && grid.adapter!!.itemCount == 198 }
        view.findViewById<View>(R.id.next_page).performClick()
        TestState.waitFor { grid.adapter!!.itemCount == 7 }
        assertEquals("Page 2", text(grid, R.id.page_text))
        // On the last page the next control is disabled.
        assertFalse(view.findViewById<View>(R.id.next_page).isEnabled)
    }

    @Test
    fun categoryOpensItsImagesOnlyAndNoCategoryCloses() {
        val activity = start().get()
        val grid = page(activity, 1)
        // Waiting for laid-out children too ensures a view holder exists to click.
        TestState.waitFor { grid.adapter!!.itemCount == 2 && grid.childCount == 2 }
        val index = items<CategoryItem>(grid).indexOfFirst { it.id == "sanctum" }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The click starts CategoryActivity, and that same intent builds it next, so its extras
        // decide which images it lists.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, intent.component!!.className)

        val category = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        assertEquals("Sanctum", category.title)
        val categoryGrid = category.findViewById<RecyclerView>(R.id.grid)
        TestState.waitFor { categoryGrid.adapter!!.itemCount == 2 }
        assertEquals(setOf("sanctum"), items<Image>(categoryGrid).map { it.categoryId }.toSet())

        // Without a category extra, CategoryActivity finishes at once.
        val empty = Robolectric.buildActivity(CategoryActivity::class.java, Intent()).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun deletedFavouritesAndDownloadsLeaveTheirPages() {
        val activity = start().get()
        TestState.off {
            db.imageDao().updateFavourite("main-1", true, 1)
            db.imageDao().updateDownloaded("extra-1", true, 1)
        }
        // Each pair is a tab and the one image marked for it above.
        for ((tab, id) in listOf(2 to "main-1", 3 to "extra-1")) {
            val grid = page(activity, tab)
            TestState.waitFor { grid.adapter!!.itemCount == 1 && grid.childCount == 1 }
            // A long click selects the item, and delete takes it off that page only; the row stays
            // in the database with its flag cleared.
            grid.getChildAt(0).performLongClick()
            (grid.parent as View).findViewById<View>(R.id.delete_button).performClick()
            TestState.waitFor { grid.adapter!!.itemCount == 0 }
            val image = TestState.off { db.imageDao().getById(id) }
            assertFalse(image.isFavourite || image.isDownloaded)
        }
    }
}
