/*
 * Adapts a two-argument Kotlin function taking a category and an item into a call on the
 * fragment's presenter that adds the item to the category.
 */
package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuPresenter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ItemClickAction extends Lambda<Unit> implements Function2<MenuCategory, MenuItem, Unit> {
    public final NewMenuFragment fragment;

    public ItemClickAction(NewMenuFragment newMenuFragment) {
        // Arity 2 matches the Function2 contract expected by Kotlin's lambda base class.
        super(2);
        this.fragment = newMenuFragment;
    }

    @Override
    public Unit invoke(MenuCategory menuCategory, MenuItem menuItem) {
        MenuCategory menuCategory2 = menuCategory;
        MenuItem menuItem2 = menuItem;
        Intrinsics.checkNotNullParameter(menuCategory2, "menuCategory");
        Intrinsics.checkNotNullParameter(menuItem2, "menuItem");
        // The presenter is read from the fragment on every call rather than captured at
        // construction, so the action may be built before menuPresenter is set. Calling it while
        // menuPresenter is still unset throws UninitializedPropertyAccessException instead of
        // returning.
        MenuPresenter menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.addItemToCategory(menuCategory2, menuItem2);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
        throw null;
    }
}
