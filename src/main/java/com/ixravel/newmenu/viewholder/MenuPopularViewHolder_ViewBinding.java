package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import d5.c_2;

/**
 * Binds each MenuPopularViewHolder field to its view in the item layout. Every id must exist in
 * the inflated layout with the stated class, and the quoted text names the field.
 */
public class MenuPopularViewHolder_ViewBinding implements Unbinder {
  public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder target, View source) {
    target.loader = c_2.a(c_2.b(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.image = c_2.a(c_2.b(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    target.name = c_2.a(c_2.b(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
    target.price = c_2.a(c_2.b(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
    target.container = c_2.a(c_2.b(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
    target.menuItemBottomButtons = c_2.a(c_2.b(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
    // This id comes from com.checkout.R, not the app's R, matching the @BindView annotation on
    // addToBag.
    target.addToBag = c_2.a(c_2.b(source, com.checkout.R.id.add, "field 'addToBag'"), com.checkout.R.id.add, "field 'addToBag'", TextView.class);
    target.favoriteCard = c_2.a(c_2.b(source, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
    target.favoriteContainer = c_2.a(c_2.b(source, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = c_2.a(c_2.b(source, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.ivSoldout = c_2.a(c_2.b(source, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
    target.soldout = c_2.a(c_2.b(source, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
    target.oldPrice = c_2.a(c_2.b(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
  }
}
