/*
 * Kotlin one-argument function that, given a NewMenuFragment, calls onLoadFinished and then
 * updateCartBadge on the calling thread and returns Unit; a null argument fails the non-null
 * check.
 */
package app.ui.listeners;

import com.ixravel.newmenu.views.NewMenuFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MenuFragmentRefresher extends Lambda implements Function1 {

    public MenuFragmentRefresher() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NewMenuFragment newMenuFragment = (NewMenuFragment) it;
        newMenuFragment.onLoadFinished();
        newMenuFragment.updateCartBadge();
        return Unit.INSTANCE;
    }
}
