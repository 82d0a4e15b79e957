/*
 * Forwards an image-load request for a menu item, along with a double and an int argument, from a
 * four-argument Kotlin function to the fragment's presenter.
 */
package com.ixravel.newmenu.views;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuPresenter;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ItemImageAction extends Lambda<Unit> implements Function4<ImageView, MenuItem, Double, Integer, Unit> {
    public final NewMenuFragment fragment;

    public ItemImageAction(NewMenuFragment newMenuFragment) {
        super(4);
        this.fragment = newMenuFragment;
    }

    @Override
    public Unit invoke(ImageView imageView, MenuItem menuItem, Double d, Integer num) {
        ImageView imageView2 = imageView;
        MenuItem menuItem2 = menuItem;
        // Unboxing comes before the null checks, so a null Double or Integer raises
        // NullPointerException before the named checks on imageView and menuItem run.
        double doubleValue = d.doubleValue();
        int intValue = num.intValue();
        Intrinsics.checkNotNullParameter(imageView2, "imageView");
        Intrinsics.checkNotNullParameter(menuItem2, "menuItem");
        // The presenter is looked up at call time, and if it is still unset,
        // UninitializedPropertyAccessException is thrown.
        MenuPresenter menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.loadItemImage(imageView2, menuItem2, doubleValue, intValue);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
        throw null;
    }
}
