/*
 * Turns a three-argument Kotlin callback into three presenter calls in a fixed order: set the
 * category, select the item, then pass the Boolean flag to setCartVisible. Each call rereads
 * menuPresenter from the fragment.
 */
package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuPresenter;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * The heart of an item card (FavoriteClickListener): the card's category and item become the
 * presenter's choice, whose favourite setCartVisible then toggles.
 */
public final class MenuItemSelectAction extends Lambda<Unit> implements Function3<Boolean, MenuCategory, MenuItem, Unit> {
    public final NewMenuFragment fragment;

    public MenuItemSelectAction(NewMenuFragment newMenuFragment) {
        super(3);
        this.fragment = newMenuFragment;
    }

    @Override
    public Unit invoke(Boolean bool, MenuCategory menuCategory, MenuItem menuItem) {
        // A null Boolean fails here with NullPointerException, ahead of the checks on category and
        // item.
        boolean booleanValue = bool.booleanValue();
        MenuCategory menuCategory2 = menuCategory;
        MenuItem menuItem2 = menuItem;
        Intrinsics.checkNotNullParameter(menuCategory2, "menuCategory");
        Intrinsics.checkNotNullParameter(menuItem2, "menuItem");
        // The category goes in before the item, and the cart flag comes last. An unset
        // menuPresenter at this first read throws UninitializedPropertyAccessException before any
        // presenter call is made.
        MenuPresenter menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.setMenuCategory(menuCategory2);
            MenuPresenter menuPresenter2 = this.fragment.menuPresenter;
            if (menuPresenter2 != null) {
                menuPresenter2.selectMenuItem(menuItem2);
                MenuPresenter menuPresenter3 = this.fragment.menuPresenter;
                if (menuPresenter3 != null) {
                    // The flag is passed through unchanged, true or false, exactly as the caller
                    // supplied it.
                    menuPresenter3.setCartVisible(booleanValue);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
        throw null;
    }
}
