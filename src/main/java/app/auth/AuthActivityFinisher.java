package app.auth;

import com.ixravel.auth.views.AuthActivity;

import hr.Function1;

import ir.Intrinsics;
import ir.Lambda;

import vq.Unit;

/**
 * Finishes the given AuthActivity and returns Unit.
 */
public final class AuthActivityFinisher extends Lambda implements Function1 {
    public AuthActivityFinisher() {
        super(1);
    }

    @Override // hr.Function1
    public final Object invoke(Object it) {
        // Non-AuthActivity arguments fail the cast before finish is reached.
        Intrinsics.checkNotNullParameter((AuthActivity) it, "it");
        ((AuthActivity) it).finish();
        return Unit.INSTANCE;
    }
}
