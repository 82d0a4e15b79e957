package com.ixravel.history.views;

import com.ixravel.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes the loading dialog of MainActivity and hides its quick-order bar.
 */
public final class HideMainLoadingCallback implements Function1<MainActivity, Unit> {

    @Override
    public Unit invoke(MainActivity activity) {
        activity.dismissDialogs();
        activity.setQuickOrderVisible(false);
        return Unit.INSTANCE;
    }
}
