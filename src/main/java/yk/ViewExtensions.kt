package yk

import android.view.View

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** True while the view is VISIBLE. */
fun View.isShowing(): Boolean = visibility == View.VISIBLE

/** Runs [block] with the receiver when it is not null; returns its result, or null. */
inline fun <T, R> T?.ifNotNull(block: (T) -> R): R? = if (this != null) block(this) else null
