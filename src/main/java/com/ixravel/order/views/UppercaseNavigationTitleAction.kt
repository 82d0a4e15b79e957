/*
 * Callable that reads the referenced title when invoked, uppercases it in the default locale, and
 * shows it as the navigation activity's title.
 */
package com.ixravel.order.views

import com.ixravel.main.NavigationActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

class UppercaseNavigationTitleAction(private val title: Ref.ObjectRef<String>) :
    Function1<NavigationActivity, Unit> {
    override fun invoke(nav: NavigationActivity) {
        nav.setTitleText(title.element.toUpperCase(Locale.getDefault()))
    }
}
