/*
 * Closes the hosting activity when the back key arrives and passes every other key to the parent
 * class. Keeps an id-to-view cache for lookups, which is emptied in onDestroyView so a recreated
 * view hierarchy is searched afresh instead of returning views from the destroyed one.
 */
package com.torbedor.read.kt.fragment

import android.view.KeyEvent
import android.view.View
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase
import java.util.LinkedHashMap

abstract class BaseSingleFragment : CommonFragmentBase() {

    override fun handleBackKey(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
            true
        } else {
            super.handleBackKey(keyCode, event)
        }
    }


    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view of this fragment by id, caching it once found
    open fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            // When there is no root view or no view has this id, null is returned and nothing is
            // stored, so a later call searches again.
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
