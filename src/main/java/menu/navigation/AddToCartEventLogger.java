/*
 * A Kotlin one-argument function object that takes a BaseActivity and logs the event
 * "add_to_cart_event" to Firebase Analytics, using the shared DeepLinkState.eventParams as
 * parameters, then returns Unit.
 */
package menu.navigation;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import deeplink.DeepLinkState;

public final class AddToCartEventLogger extends Lambda implements Function1 {
    public final String eventName = "add_to_cart_event";

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // A non-BaseActivity argument fails this cast with ClassCastException, and a null argument
        // is rejected by the check above.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance((BaseActivity) obj);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(it)");
        instance.logEvent(this.eventName, DeepLinkState.eventParams);
        return Unit.INSTANCE;
    }

    public AddToCartEventLogger() {
        // The argument 1 gives the Lambda base its arity of one.
        super(1);
    }
}
