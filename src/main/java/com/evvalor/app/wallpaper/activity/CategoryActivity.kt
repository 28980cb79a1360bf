/*
 * Shows one category's wallpapers in a CategoryFragment, taking the category from the
 * "key_category" intent extra and closing at once if it is missing. The fragment is added only on
 * a fresh start, so a recreated activity keeps the fragment the system restored. The toolbar shows
 * the category title, and back closes with a slide-down animation.
 */
package com.evvalor.app.wallpaper.activity

import android.os.Bundle
import androidx.fragment.app.commit
import com.evvalor.app.wallpaper.doctorstrange.R
import app.image.CategoryItem
import base.BaseActivity
import base.NavigationClickListener
import databinding.ActivityCategoryBinding
import fragment.CategoryFragment

class CategoryActivity : BaseActivity() {
    
    private val binding by lazy { ActivityCategoryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val category = intent.getParcelableExtra<CategoryItem>("key_category")
        // A missing extra finishes the activity before any layout is set, so nothing below runs.
        if (category == null) {
            finish()
            return
        }

        setContentView(binding.root)

        // Add or update wallpaper [CategoryFragment]
        if (savedInstanceState == null) {
            // The tag carries the id, e.g. "CategoryFragment_7" for id 7, so each category's
            // fragment can be told apart.
            val categoryId = category.id
            supportFragmentManager.commit {
                replace(
                    R.id.fragment_container,
                    CategoryFragment.newInstance(categoryId),
                    CategoryFragment::class.java.simpleName + "_$categoryId"
                )
            }
        }

        // Init top bar
        setSupportActionBar(binding.toolbar)
       
        setTitle(category.title)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The custom close animation is set after super has started finishing the activity, so it
        // replaces the default exit animation.
        super.onBackPressed()
        // start close transition
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_down)
    }

    companion object {
        const val defaultIndex = 0
    }

}
