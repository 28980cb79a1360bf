/*
 * Tests the image database's queries, HomePageViewModel and AutoWallpaperViewModel against the
 * app's ImageDatabase under Robolectric. Each test resets shared state first, writes through the
 * DAOs inside off, and reads live queries through latest.
 */
package app.image

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.viewmodel.AutoWallpaperViewModel
import app.viewmodel.HomePageViewModel
import app.viewmodel.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.TestState
import testutil.TestState.off

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var app: Application
    private lateinit var db: ImageDatabase
    private val dao get() = db.imageDao()

    @Before
    fun setUp() {
        TestState.reset()
        app = RuntimeEnvironment.getApplication()
        db = ImageDatabase.getInstance(app)
    }

    /**
     * A time of -1 leaves the image not favourite or not downloaded; 0 or more sets the flag and
     * the time.
     */
    private fun image(id: String, category: String = "c1", date: Long = 0, favTime: Long = -1, dlTime: Long = -1) =
        Image(0, id, category, "http://127.0.0.1/$id.png", null, 0, true, favTime >= 0, favTime, dlTime >= 0, dlTime, null, date)

    /**
     * observeForever makes the LiveData active so its query runs, and settle runs before value is
     * read.
     */
    private fun <T> LiveData<T>.latest(): T? {
        observeForever { }
        TestState.settle(db)
        return value
    }

    private fun ids(images: List<Image>?) = images!!.map { it.id }

    @Test
    fun favouritesAndDownloadsNewestFirst() {
        // Favourites a (1) and b (3) give b, a. Downloads a (5) and c (9) give c, a. d is in
        // neither.
        off { dao.insertAll(listOf(image("a", favTime = 1, dlTime = 5), image("b", favTime = 3), image("c", dlTime = 9), image("d"))) }
        assertEquals(listOf("b", "a"), ids(dao.getFavourites().latest()))
        assertEquals(listOf("c", "a"), ids(dao.getDownloaded().latest()))
    }

    @Test
    fun pagesSortWithLimitAndOffsetAndCount() {
        off { dao.insertAll((1..6).map { image("i$it", if (it % 2 == 0) "even" else "odd", date = it.toLong()) }) }
        // The arguments act as offset then limit. Newest first is i6 to i1; skipping 1 and taking
        // 2 gives i5, i4. Oldest first gives i2, i3.
        assertEquals(listOf("i5", "i4"), ids(dao.getLatestPage(1, 2).latest()))
        assertEquals(listOf("i2", "i3"), ids(dao.getOldestPage(1, 2).latest()))
        assertEquals(listOf("i4"), ids(dao.getCategoryLatestPage("even", 1, 1).latest()))
        assertEquals(listOf("i3", "i5"), ids(dao.getCategoryOldestPage("odd", 1, 5).latest()))
        assertEquals(6, dao.countAllLive().latest())
        assertEquals(3, dao.countByCategoryLive("even").latest())
        assertEquals(3, dao.countByCategory("odd"))
    }

    @Test
    fun replaceAllIsAllOrNothing() {
        off { dao.insertAll(listOf(image("old"), image("kept", favTime = 1))) }
        // The trigger aborts any insert of bad, so the replaceAll call fails and none of it may
        // stay.
        db.getDatabase().execSQL("CREATE TRIGGER fail BEFORE INSERT ON Image WHEN NEW.id = 'bad' BEGIN SELECT RAISE(ABORT, 'bad'); END")
        val failed = runCatching { off { dao.replaceAll(listOf(image("new"), image("bad")), emptyList(), listOf(image("old"))) } }
        assertTrue(failed.isFailure)
        assertEquals(listOf("old", "kept"), dao.getAll().map { it.id })

        // an update keeps the user's favourite
        off { dao.replaceAll(listOf(image("new")), listOf(image("kept", date = 7)), listOf(image("old"))) }
        assertEquals(setOf("kept", "new"), dao.getAll().map { it.id }.toSet())
        assertTrue(dao.getById("kept").let { it.isFavourite && it.dateAdded == 7L })
    }

    @Test
    fun deleteNotDownloadedKeepsFavouritesAndDownloads() {
        off { dao.insertAll(listOf(image("plain"), image("fav", favTime = 1), image("dl", dlTime = 1))) }
        // Only plain, which is neither favourite nor downloaded, is removed.
        off { dao.deleteNotDownloaded() }
        assertEquals(setOf("fav", "dl"), dao.getAll().map { it.id }.toSet())
        assertNull(dao.getById("plain"))
    }

    @Test
    fun liveQueryDeliversAgainAfterWrite() {
        off { dao.insertAll(listOf(image("a"))) }
        val favourites = dao.getFavourites()
        assertEquals(emptyList<String>(), ids(favourites.latest()))
        off { dao.updateFavourite("a", true, 10) }
        // The same LiveData, still observed, delivers the new list without a second call to
        // latest.
        TestState.settle(db)
        assertEquals(listOf("a"), ids(favourites.value))
    }

    @Test
    fun autoWallpaperTableByType() {
        off {
            db.autoWallpaperDao().insert(ImageEntity(0, 1, "a"))
            db.autoWallpaperDao().insert(ImageEntity(0, 3, "cat"))
            db.autoWallpaperDao().insert(ImageEntity(0, 1, "b"))
            // delete takes a type and an image id and removes that pair only.
            db.autoWallpaperDao().delete(1, "a")
        }
        assertEquals(listOf("b"), db.autoWallpaperDao().getByType(1).map { it.imageId })
        assertEquals(listOf("cat"), db.autoWallpaperDao().getByType(3).map { it.imageId })
    }

    @Test
    fun homePagesAndSwitchToNewestWhenPaginationGoesOn() {
        val prefs = PreferenceStore.getInstance(app).preferences
        val home = ViewModelFactory(app, "").create(HomePageViewModel::class.java)
        prefs.edit().putBoolean("key_pagination", true).commit()
        // Turning pagination on moves the view model to sort 2 (newest) at page 0 and stores 2
        // under key_sort_by.
        TestState.waitFor { home.sortBy.value == Pair(2, 0) }
        assertEquals(Pair(2, 0), home.sortBy.value)
        assertEquals(2, prefs.getInt("key_sort_by", 0))

        off { dao.insertAll((0 until 400).map { image("i$it", date = it.toLong()) }) }
        prefs.edit().putInt("key_sort_by", 3).commit()
        val paged = ViewModelFactory(app, "").create(HomePageViewModel::class.java)
        paged.setPage(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Pagination is still on and sort 3 is oldest first, so page 2 ends the 400 dates with
        // i396 to i399.
        assertEquals((396 until 400).map { "i$it" }, ids(paged.images.latest()))
    }

    @Test
    fun unchangedAutoWallpaperTypeIsLeftAlone() {
        val viewModel = AutoWallpaperViewModel(app)
        var emissions = 0
        viewModel.autoWallpaperType.observeForever { emissions++ }
        viewModel.setAutoWallpaperType(1)
        // The one emission is the value handed to the new observer; setting the same type adds
        // none.
        assertEquals(1, emissions)
        viewModel.setAutoWallpaperType(3)
        assertEquals(2, emissions)
        assertEquals(3, PreferenceStore.getInstance(app).getAutoWallpaperType())
    }
}
