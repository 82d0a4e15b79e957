/*
 * Redraws a menu fragment's category list by telling its adapter that all data changed.
 */
package com.ixravel.main

import com.ixravel.newmenu.views.NewMenuFragment

class RefreshMenuAdapterAction : (Any) -> Unit {
    override fun invoke(it: Any) = (it as NewMenuFragment).getCategoryAdapter().notifyDataSetChanged()
}
