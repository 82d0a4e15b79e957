package com.ixravel.history.views;

import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Closes the loading dialog of NavigationActivity and hides its banner.
 */
public final class HideNavigationLoadingCallback implements Function1<NavigationActivity, Unit> {

    @Override
    public Unit invoke(NavigationActivity activity) {
        activity.dismissDialogs();
        activity.setBannerVisible(false);
        return Unit.INSTANCE;
    }
}
