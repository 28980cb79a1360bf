/*
 * Runs MainViewModel.loadConfig against a local ContentServer and checks what lands in
 * ImageDatabase and PreferenceStore. Each test copies the stub data into a TemporaryFolder, so
 * write and setVersions can change what the server returns between syncs without touching the
 * stubs. The tests expect config.json's contentVersions to gate each image list: a list is
 * refetched only when its version rises, unchanged versions leave stored rows alone, and a missing
 * or broken config changes nothing. With the server down, the bundled images load instead.
 */
package app.viewmodel

import app.image.Image
import app.image.ImageDatabase
import app.image.PreferenceStore
import app.remote.RemoteService
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testutil.TestState
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ContentSyncTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var data: File
    private lateinit var server: ContentServer
    /**
     * Getters rather than stored values, so each access fetches the singletons current after
     * TestState.reset.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceStore.getInstance(app)
    private val db get() = ImageDatabase.getInstance(app)

    @Before
    fun setUp() {
        // Reset comes first so no singleton keeps state from an earlier test.
        TestState.reset()
        data = folder.newFolder("data")
        File("stubs/contentserver/data").copyRecursively(data)
        // Port 0 lets the server take any free port, which port() then reports for the base URL.
        server = ContentServer(0, data.toPath())
        // RemoteService.baseUrl is global, so tearDown sets it back to null.
        RemoteService.baseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun tearDown() {
        server.stop()
        RemoteService.baseUrl = null
    }

    /** Runs loadConfig and waits for it and every job it launched. */
    private fun sync() = TestState.waitForSync(MainViewModel(app).apply { loadConfig() })

    /**
     * Rows are keyed by id, so whole Image values compare in the before and after checks.
     */
    private fun images(): Map<String?, Image> = db.imageDao().getAll().associateBy { it.id }

    private fun categoryIds() = db.categoryDao().getAllCategories().map { it.id }.toSet()

    private fun write(path: String, text: String) = File(data, path).writeText(text)

    /**
     * The regex replaces the whole contentVersions object and assumes it holds no nested braces;
     * setVersions(3, 3) writes {"main": 3, "extra": 3}.
     */
    private fun setVersions(main: Int, extra: Int) = write("config.json", File(data, "config.json").readText()
        .replace(Regex("\"contentVersions\": \\{[^}]*\\}"), "\"contentVersions\": {\"main\": $main, \"extra\": $extra}"))

    @Test
    fun firstRunStoresCategoriesImagesVersionsAndSettings() {
        sync()
        assertEquals(setOf("sanctum", "multiverse"), categoryIds())
        val images = images()
        assertEquals(setOf("main-1", "main-2", "main-3", "extra-1", "extra-2"), images.keys)
        val image = images.getValue("main-3")
        assertEquals("multiverse", image.categoryId)
        assertTrue(image.path!!.endsWith("/media/main-3.png"))
        assertEquals(2L, image.dateAdded)
        assertEquals(listOf(2, 2), listOf(prefs.getContentVersion("main"), prefs.getContentVersion("extra")))
        // The default of 1 only applies if sync never stored the category version.
        assertEquals(2, prefs.preferences.getInt("key_category_version", 1))
        assertEquals(120_000L, prefs.adLimitTime)
        assertTrue(prefs.fetchShowVoteDialog())
        assertTrue(prefs.showAdFirst)
    }

    @Test
    fun secondRunWithUnchangedVersionsChangesNothing() {
        sync()
        val before = images()
        // The server's files change but their versions do not, so a second sync must not fetch or
        // apply them.
        write("categories.json", """[{"categoryId": "new", "title": "New", "version": 1}]""")
        write("images/main.json", "[]")
        sync()
        assertEquals(before, images())
        assertEquals(setOf("sanctum", "multiverse"), categoryIds())
    }

    @Test
    fun raisedVersionAddsUpdatesAndRemovesButKeepsFavouritesAndDownloads() {
        sync()
        // The DAO writes go through TestState.off, as every direct DAO call in these tests does.
        TestState.off {
            db.imageDao().updateFavourite("main-1", true, 1L)
            db.imageDao().updateDownloaded("extra-1", true, 1L)
        }
        setVersions(3, 3)
        write("images/main.json", """[{"imageId": "main-2", "categoryId": "sanctum", "url": "u2", "version": 3},
            {"imageId": "main-4", "categoryId": "sanctum", "url": "u4", "version": 3}]""")
        write("images/extra.json", "[]")
        sync()
        val images = images()
        // main-3 and extra-2 vanish from the new lists and are removed, main-4 is added, while
        // main-1 and extra-1 survive as favourite and downloaded.
        assertEquals(setOf("main-1", "main-2", "main-4", "extra-1"), images.keys)
        // An existing row is updated in place, taking its path from the new url.
        assertEquals("u2", images.getValue("main-2").path)
        assertTrue(images.getValue("main-1").isFavourite)
        assertTrue(images.getValue("extra-1").isDownloaded)
        assertEquals(listOf(3, 3), listOf(prefs.getContentVersion("main"), prefs.getContentVersion("extra")))
    }

    @Test
    fun firstRunWithTheServerDownLoadsTheBundledImages() {
        // With the server stopped, the first sync falls back to the bundled images and their
        // version 1.
        server.stop()
        sync()
        assertEquals(setOf("main-1", "main-2", "extra-1"), images().keys)
        assertEquals(listOf(1, 1), listOf(prefs.getContentVersion("main"), prefs.getContentVersion("extra")))
    }

    @Test
    fun raisingOneListLeavesTheOtherListsImages() {
        sync()
        val main = images().filterKeys { it!!.startsWith("main") }
        // Only extra's version rises, so every main row must stay equal field by field.
        setVersions(2, 3)
        sync()
        assertEquals(main, images().filterKeys { it!!.startsWith("main") })
        assertEquals(listOf(2, 3), listOf(prefs.getContentVersion("main"), prefs.getContentVersion("extra")))
    }

    @Test
    fun unreadableConfigLeavesEverythingAsItWas() {
        sync()
        val before = listOf(images(), categoryIds(), prefs.preferences.all)
        write("categories.json", """[{"categoryId": "new", "version": 1}]""")
        write("images/main.json", "[]")
        // Both a truncated config and a deleted one must leave images, categories and every
        // preference unchanged, even though the other files changed.
        for (config in listOf("""{"categoryVersion": 3, "contentVersions": {"main": 3""", null)) {
            if (config == null) File(data, "config.json").delete() else write("config.json", config)
            sync()
            assertEquals(before, listOf(images(), categoryIds(), prefs.preferences.all))
        }
    }
}
