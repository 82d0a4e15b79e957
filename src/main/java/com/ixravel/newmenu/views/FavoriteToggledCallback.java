package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The heart of an item card was tapped by a signed-in user: the favourite is toggled. */
public final class FavoriteToggledCallback implements Function3<Boolean, MenuCategory, MenuItem, Unit> {
    public final NewMenuFragment fragment;

    public FavoriteToggledCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean added, MenuCategory menuCategory, MenuItem menuItem) {
        fragment.menuPresenter.toggleFavorite(menuItem.getId());
        return Unit.INSTANCE;
    }
}
