package com.ixravel.newmenu.views;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * The add button of an item card: one unit with its default choices goes into the cart (the
 * screen is told through onItemAddedToCart), and the image flies to the cart on the main host.
 */
public final class AddToCartCallback implements Function4<ImageView, MenuItem, Double, Integer, Unit> {
    public final NewMenuFragment fragment;

    public AddToCartCallback(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(ImageView imageView, MenuItem menuItem, Double price, Integer quantity) {
        fragment.menuPresenter.addItem(menuItem);
        if (fragment.getMainActivity() != null && imageView != null) {
            fragment.getMainActivity().flyToCart(imageView, menuItem.getAttributes().getImage());
        }
        return Unit.INSTANCE;
    }
}
