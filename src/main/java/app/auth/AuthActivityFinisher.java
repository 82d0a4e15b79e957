/*
 * A one-argument function that takes an AuthActivity and finishes it, then returns Unit; a null
 * argument throws before finish is reached.
 */
package app.auth;

import com.ixravel.auth.views.AuthActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AuthActivityFinisher extends Lambda implements Function1 {
    public AuthActivityFinisher() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((AuthActivity) it, "it");
        ((AuthActivity) it).finish();
        return Unit.INSTANCE;
    }
}
