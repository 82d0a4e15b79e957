/*
 * Takes a MainActivity as its single argument and clears its forceLocation flag, returning Unit. A
 * null argument fails the check, and any other type fails the cast.
 */
package app.menu2;

import com.ixravel.main.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainActivityFlagClearer extends Lambda implements Function1 {
    public MainActivityFlagClearer() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        Intrinsics.checkNotNullParameter(object, "it");
        ((MainActivity)object).forceLocation = false;
        return Unit.INSTANCE;
    }
}
