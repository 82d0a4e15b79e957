package extensions

import android.view.View
import app.core.AppCache

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Labels a navigation button with the translation of key, or fallback when it has none. */
fun View.setNavigationIcon(key: String, fallback: String) {
    contentDescription = AppCache.getInstance().translateWithFallback(key, fallback)
}

/** Draws attention to a toolbar button: shows it in its selected state. */
fun View.highlight() {
    visibility = View.VISIBLE
    isSelected = true
}
