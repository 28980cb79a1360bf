package testutil

import app.image.ImageDatabase
import app.image.ImageRepository
import app.image.PreferenceStore
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TestState {

    /**
     * Drops the per-application singletons, so a test gets a fresh database and preferences.
     */
    fun reset() {
        for (type in listOf(ImageDatabase::class.java, ImageRepository::class.java, PreferenceStore::class.java))
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // AndroidViewModelFactory keeps the first Application it is given: an earlier test's.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs a database write off the main thread, as the app does.
     */
    fun <T> off(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Lets the live queries run and their values reach the main thread.
     */
    fun settle(database: ImageDatabase) {
        repeat(3) {
            (database.queryExecutor as ExecutorService).submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Waits in real time, with the main looper running, until the condition holds.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }
}
