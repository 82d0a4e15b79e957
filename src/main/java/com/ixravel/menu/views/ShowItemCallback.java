package com.ixravel.menu.views;

import android.content.Context;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import analytics.AnalyticsLogger;
import eventbus.EventBusHelper;

/**
 * Event posted when the item screen shows a menu item: records the item view in analytics.
 */
public final class ShowItemCallback implements Runnable {
    public final EventBusHelper eventBusHelper;
    public final MenuItem menuItem;
    public final Context context;

    public ShowItemCallback(EventBusHelper eventBusHelper, MenuItem menuItem, Context context) {
        this.eventBusHelper = eventBusHelper;
        this.menuItem = menuItem;
        this.context = context;
    }

    @Override
    public void run() {
        AnalyticsLogger.logViewItem(context, menuItem);
    }
}
