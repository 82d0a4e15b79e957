/*
 * Callable that reads the referenced title when invoked and sets it as the main activity's menu
 * label, uppercased in the default locale.
 */
package com.ixravel.order.views

import com.ixravel.main.MainActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

class UppercaseMainTitleAction(private val title: Ref.ObjectRef<String>) : Function1<MainActivity, Unit> {
    override fun invoke(nav: MainActivity) {
        nav.setMenuLabel(title.element.toUpperCase(Locale.getDefault()))
    }
}
