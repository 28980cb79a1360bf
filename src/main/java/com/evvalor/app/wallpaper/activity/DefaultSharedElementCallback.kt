/*
 * A shared-element callback whose mapping override leaves the received names and views untouched.
 */
package com.evvalor.app.wallpaper.activity

import android.view.View
import androidx.core.app.SharedElementCallback

class DefaultSharedElementCallback : SharedElementCallback() {
    override fun onMapSharedElements(
        names: List<String?>?,
        sharedElements: MutableMap<String?, View?>?,
    ) {
        // Keep the default mapping
    }
}
