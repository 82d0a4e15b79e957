/*
 * Tells a menu home page fragment's favorites, best-seller and recent-order adapters to redraw
 * everything, skipping any adapter that is null.
 */
package com.ixravel.main

import com.ixravel.newmenu.views.NewMenuHomePageFragment

class RefreshRecyclerAdaptersAction : (Any) -> Unit {
    override fun invoke(it: Any) {
        it as NewMenuHomePageFragment
        // An exception from one adapter is printed, and the adapters after it are then not
        // notified.
        try {
            it.favoritesAdapter?.notifyDataSetChanged()
            it.bestSellersAdapter?.notifyDataSetChanged()
            it.recentOrdersAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
