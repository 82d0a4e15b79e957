/*
 * Handles a fragment result by reading an action type and an action value from the bundle and
 * routing them to the menu fragment. The "item" and "product" types open a menu item, "category"
 * selects a menu category, and "url" opens the parsed URI.
 */
package com.ixravel.newmenu.views

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener

class FragmentResultActionHandler(
    private val fragment: NewMenuFragment,
) : Function2<String, Bundle, Unit> {
    override fun invoke(key: String, bundle: Bundle) {
        // Removes the listener for this request key before any branch runs, so it is detached even
        // when the action type is unknown.
        fragment.clearFragmentResultListener("")
        val actionType = bundle.getString("action_type")
        // A missing or unrecognised action type does nothing. A missing value becomes an empty
        // string, except for "url", where opening is skipped.
        if (actionType != null) {
            when (actionType) {
                "item" -> {
                    fragment.onMenuItemClicked(bundle.getString("action_value") ?: "")
                }
                "category" -> {
                    fragment.selectMenuCategory(bundle.getString("action_value") ?: "")
                }
                "product" -> {
                    fragment.onMenuItemClicked(bundle.getString("action_value") ?: "")
                }
                "url" -> {
                    bundle.getString("action_value")?.let { fragment.openUri(Uri.parse(it)) }
                }
            }
        }
    }
}
