package testutil

import app.image.ImageDatabase
import app.image.ImageRepository
import app.image.PreferenceStore
import app.viewmodel.MainViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TestState {

    /**
     * Drops the per-application singletons, so a test gets a fresh database and preferences, as
     * a new process of the app does.
     */
    fun reset() {
        for (type in listOf(ImageDatabase::class.java, ImageRepository::class.java, PreferenceStore::class.java))
            // Nulls each class's static "instance", so the next getInstance builds a new one.
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // AndroidViewModelFactory keeps the first Application it is given: an earlier test's.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // So does WorkManager; it initialises itself again from the application on first use.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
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
     * Waits in real time, with the main looper running and its clock moving, until the condition
     * holds; fails when it never does.
     */
    fun waitFor(condition: () -> Boolean) {
        // At most 1000 rounds: about 10 s of real sleep and 100 s of looper time before it fails.
        repeat(1000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Waits for the sync that MainViewModel.loadConfig started and every job it launched.
     */
    fun waitForSync(viewModel: MainViewModel) {
        // The scope's own Job; the coroutines launched in the scope are its children.
        val sync = viewModel.viewModelScope.coroutineContext[Job]!!
        // Loops because a child may launch more children before it ends; past 20 s withTimeout
        // throws.
        runBlocking { withTimeout(20_000) { while (sync.children.any()) sync.children.toList().joinAll() } }
    }
}
