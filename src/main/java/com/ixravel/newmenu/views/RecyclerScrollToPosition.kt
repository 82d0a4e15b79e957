/*
 * Scrolls a linear list to a fixed position, offset by the menu recycler view's layout height.
 */
package com.ixravel.newmenu.views

import androidx.recyclerview.widget.LinearLayoutManager

class RecyclerScrollToPosition( private val selectedPosition: Int,   private val fragment: NewMenuFragment) : Function1<LinearLayoutManager, Unit> {
    override fun invoke(layoutManager: LinearLayoutManager) {
        // The offset is read from the layout params on every call, so it follows any later height
        // change.
        layoutManager.scrollToPositionWithOffset(selectedPosition, fragment.binding.menuRecyclerView.layoutParams.height)
    }
}
