package app.ui.util

import androidx.recyclerview.widget.RecyclerView

/** Smoothly scrolls the list so the item at [position] comes to the start edge. */
fun RecyclerView.scrollToItem(position: Int) {
    RecyclerScrollHelper.smoothScrollToPosition(this, position)
}
