package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A tapped item card of the menu list: opens the item screen. */
public final class ItemSelectedCallback implements Function2<MenuCategory, MenuItem, Unit> {
    public final NewMenuFragment fragment;

    public ItemSelectedCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MenuCategory menuCategory, MenuItem menuItem) {
        fragment.menuPresenter.addItemToCategory(menuCategory, menuItem);
        return Unit.INSTANCE;
    }
}
