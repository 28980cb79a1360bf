package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragment.CategoriesFragment
import fragment.CategoryFragment
import fragment.SavedImagesFragment
import fragment.SettingsFragment

/**
 * The pages of MainActivity, in the order of the bottom bar's tabs.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Five pages, one per tab; position 4 and any higher one fall to the settings page.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment = when (position) {
        // An empty category id is read by HomePageViewModel as all images.
        0 -> CategoryFragment.newInstance("")
        1 -> CategoriesFragment()
        2 -> SavedImagesFragment.newInstance(false)
        3 -> SavedImagesFragment.newInstance(true)
        else -> SettingsFragment()
    }
}
