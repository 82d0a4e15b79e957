package app.ui.listeners;

import com.ixravel.newmenu.views.NewMenuFragment;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;

import runtime.Unit;

/**
 * Takes a NewMenuFragment, finishes its loading and then refreshes the cart badge. Any other
 * argument type throws ClassCastException.
 */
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
