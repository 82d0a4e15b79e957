/*
 * Kotlin Function1 that casts its argument to MainActivity, calls showLoadingDialog on it and
 * returns Unit; any other argument type throws ClassCastException.
 */
package menu;

import com.ixravel.main.MainActivity;

import kotlin.Unit;

public final class ShowLoadingDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public ShowLoadingDialogAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        ((MainActivity) it).showLoadingDialog();
        return Unit.INSTANCE;
    }
}
