package app.auth;

import com.ixravel.auth.views.GuestFragment;
import com.ixravel.main.NavigationActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Opens checkout from the guest fragment once the host NavigationActivity is available.
 */
public final class NavigationActivityHandler extends Lambda implements Function1 {
    public final GuestFragment fragment;

    public NavigationActivityHandler(GuestFragment guestFragment) {
        super(1);
        this.fragment = guestFragment;
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // The cast throws ClassCastException if the argument is not a NavigationActivity.
        Intrinsics.checkNotNullParameter((NavigationActivity) it, "it");
        GuestFragment.openCheckout(this.fragment);
        return Unit.INSTANCE;
    }
}
