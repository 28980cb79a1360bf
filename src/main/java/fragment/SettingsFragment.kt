/*
 * Binds the Settings page's controls to the settings store and to AutoWallpaperViewModel. Theme,
 * pagination, the auto wallpaper switch and the interval each take their first state from the
 * store or view model and write changes back to the preferences. Changes to the auto wallpaper
 * also call scheduleAutoWallpaper. The type group sets autoWallpaperType, whose observer runs
 * showChoices to rebuild the grid and reload the items saved for that type. Grid taps change
 * selectedImageIds at once and save the change through the single-threaded background scope, so
 * loads and saves run in order.
 */
package fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.GridAdapter
import app.viewmodel.AutoWallpaperCategoriesCoroutine
import app.viewmodel.AutoWallpaperDownloadCoroutine
import app.viewmodel.AutoWallpaperFavoriteCoroutine
import app.viewmodel.AutoWallpaperViewModel
import app.viewmodel.SaveAutoWallpaperCategoryCoroutine
import app.viewmodel.SaveAutoWallpaperDownloadCoroutine
import app.viewmodel.SaveAutoWallpaperFavoriteCoroutine
import app.viewmodel.ThemeViewModel
import app.wallpaper.scheduleAutoWallpaper
import com.evvalor.app.wallpaper.doctorstrange.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * The Settings page: theme, pagination, and the auto wallpaper (on or off, interval, type and the
 * items of that type it picks from).
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * An item of the auto wallpaper's type: an image, or a category for type 3.
     */
    private class Choice(val id: String, val thumbnail: String?, val title: String?)

    private val themeViewModel by lazy { ViewModelProvider(this)[ThemeViewModel::class.java] }
    private val viewModel by lazy { ViewModelProvider(this)[AutoWallpaperViewModel::class.java] }

    private lateinit var gridAdapter: GridAdapter<Choice>
    private var choices: LiveData<List<Choice>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val store = viewModel.settingsRepository

        val themes = mapOf(
            R.id.theme_system to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            R.id.theme_light to AppCompatDelegate.MODE_NIGHT_NO,
            R.id.theme_dark to AppCompatDelegate.MODE_NIGHT_YES
        )
        view.findViewById<RadioGroup>(R.id.theme_group).run {
            // The saved theme is checked before the listener is set, so this first check doesn't
            // call setTheme. If no entry matches, nothing is checked.
            themes.entries.find { it.value == store.theme }?.let { check(it.key) }
            // getValue throws unless the checked id is one of the three keys.
            setOnCheckedChangeListener { _, id -> themeViewModel.setTheme(themes.getValue(id)) }
        }

        // HomePageViewModel listens to key_pagination.
        view.findViewById<CompoundButton>(R.id.pagination_switch).run {
            isChecked = store.paginationEnabled
            setOnCheckedChangeListener { _, on -> store.preferences.edit().putBoolean("key_pagination", on).apply() }
        }

        view.findViewById<CompoundButton>(R.id.auto_wallpaper_switch).run {
            isChecked = viewModel.autoWallpaperEnabled.value == true
            setOnCheckedChangeListener { _, on ->
                viewModel.autoWallpaperEnabled.value = on
                store.preferences.edit().putBoolean("auto_wallpaper_enabled", on).apply()
                scheduleAutoWallpaper(context)
            }
        }

        // Parallel to auto_wallpaper_intervals: spinner position i means minutes[i].
        val minutes = resources.getIntArray(R.array.auto_wallpaper_minutes)
        view.findViewById<Spinner>(R.id.interval_spinner).run {
            adapter = ArrayAdapter.createFromResource(
                context, R.array.auto_wallpaper_intervals, android.R.layout.simple_spinner_dropdown_item
            )
            // A stored interval not in the list gives -1, coerced to 0. The spinner then first
            // reports position 0, which differs from the stored value, so minutes[0] gets stored.
            setSelection(minutes.indexOf(viewModel.autoWallpaperInterval.value ?: 0).coerceAtLeast(0))
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                    // The spinner also reports the selection it starts with.
                    if (minutes[position] == viewModel.autoWallpaperInterval.value) return
                    viewModel.autoWallpaperInterval.value = minutes[position]
                    store.preferences.edit().putInt("auto_wallpaper_interval", minutes[position]).apply()
                    scheduleAutoWallpaper(context)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Tap and long press both toggle. The last argument marks an item while its id is a key of
        // selectedImageIds.
        gridAdapter = GridAdapter(
            { it.thumbnail }, { it.title }, ::toggle, ::toggle,
            { viewModel.selectedImageIds.containsKey(it.id) }
        )
        view.findViewById<RecyclerView>(R.id.items).let {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = gridAdapter
        }
        // On each change of loaded, the same list is set again so the saved marks are drawn.
        viewModel.loaded.observe(viewLifecycleOwner) { gridAdapter.items = gridAdapter.items }

        // Types 1, 2 and 3 are the numbers the view model and the save coroutines take.
        val types = mapOf(R.id.type_favourites to 1, R.id.type_downloaded to 2, R.id.type_categories to 3)
        view.findViewById<RadioGroup>(R.id.type_group).run {
            // Same order as the theme group: check first, listener after, so showing the saved
            // type doesn't set it again.
            types.entries.find { it.value == viewModel.autoWallpaperType.value }?.let { check(it.key) }
            setOnCheckedChangeListener { _, id -> viewModel.setAutoWallpaperType(types.getValue(id)) }
        }
        // Fires with the current type when the view starts and on each change after.
        viewModel.autoWallpaperType.observe(viewLifecycleOwner, ::showChoices)
    }

    /**
     * Lists the items of the type and marks the ones saved for it.
     */
    private fun showChoices(type: Int) {
        // Drops the old type's list so it can't overwrite the grid after the switch.
        choices?.removeObservers(viewLifecycleOwner)
        viewModel.loaded.value = false
        // Clearing and reloading on the single background thread puts them after any save still
        // queued from an earlier tap.
        background.launch {
            viewModel.selectedImageIds.clear()
            when (type) {
                1 -> AutoWallpaperFavoriteCoroutine(viewModel)
                2 -> AutoWallpaperDownloadCoroutine(viewModel)
                else -> AutoWallpaperCategoriesCoroutine(viewModel)
            }
        }
        val database = viewModel.repository.database
        // Images become choices with their path as thumbnail and no title, and any with a null id
        // are dropped. Categories keep their id, thumbnail and title.
        choices = when (type) {
            1, 2 -> Transformations.map(
                if (type == 1) database.imageDao().getFavourites() else database.imageDao().getDownloaded()
            ) { images -> images.mapNotNull { image -> image.id?.let { Choice(it, image.path, null) } } }
            else -> Transformations.map(database.categoryDao().getCategories()) { categories ->
                categories.map { Choice(it.id, it.thumbnail, it.title) }
            }
        }.also { it.observe(viewLifecycleOwner) { list -> gridAdapter.items = list } }
    }

    private fun toggle(choice: Choice) {
        // Until the saved ones are marked, a tap can't tell adding from removing.
        if (viewModel.loaded.value != true) return
        // Read now so the save goes to the type shown at the tap, even if the type changes before
        // the coroutine runs.
        val type = viewModel.autoWallpaperType.value
        // isSelected is true when the tap unselects: removing a marked id returns its value, and
        // the id isn't re-added. An unmarked id is added instead, and isSelected is false.
        val isSelected = viewModel.selectedImageIds.remove(choice.id) != null
        if (!isSelected) viewModel.selectedImageIds[choice.id] = true
        gridAdapter.items = gridAdapter.items
        background.launch {
            when (type) {
                1 -> SaveAutoWallpaperFavoriteCoroutine(viewModel, choice.id, isSelected)
                2 -> SaveAutoWallpaperDownloadCoroutine(viewModel, choice.id, isSelected)
                else -> SaveAutoWallpaperCategoryCoroutine(viewModel, choice.id, isSelected)
            }
        }
    }

    private companion object {
        /**
         * The selection's reads and writes: off the main thread, one at a time and in order, and
         * kept when the page closes.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        val background = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    }
}
