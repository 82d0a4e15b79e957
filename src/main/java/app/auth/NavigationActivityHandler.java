/*
 * A one-argument function for a NavigationActivity that opens checkout on the GuestFragment held
 * at construction. The activity argument is only null-checked and cast; it is not otherwise used.
 */
package app.auth;

import com.ixravel.auth.views.GuestFragment;
import com.ixravel.main.NavigationActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NavigationActivityHandler extends Lambda implements Function1 {
    public final GuestFragment fragment;

    public NavigationActivityHandler(GuestFragment guestFragment) {
        super(1);
        this.fragment = guestFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // A null argument throws here, before checkout is opened.
        Intrinsics.checkNotNullParameter((NavigationActivity) it, "it");
        GuestFragment.openCheckout(this.fragment);
        return Unit.INSTANCE;
    }
}
