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

public class MenuRecentViewHolder_ViewBinding implements Unbinder {
    public MenuRecentViewHolder_ViewBinding(MenuRecentViewHolder menuRecentViewHolder, View view) {
        // The layout must contain every one of these ids with a compatible view type, or binding
        // fails at construction.
        menuRecentViewHolder.loader = (ShimmerFrameLayout) c_2.a(c_2.b(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        menuRecentViewHolder.image = (ImageView) c_2.a(c_2.b(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        menuRecentViewHolder.name = (TextView) c_2.a(c_2.b(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        menuRecentViewHolder.price = (TextView) c_2.a(c_2.b(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        menuRecentViewHolder.container = (MaterialCardView) c_2.a(c_2.b(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
        menuRecentViewHolder.menuItemBottomButtons = (ConstraintLayout) c_2.a(c_2.b(view, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        menuRecentViewHolder.addToBag = (TextView) c_2.a(c_2.b(view, com.checkout.R.id.add, "field 'addToBag'"), com.checkout.R.id.add, "field 'addToBag'", TextView.class);
        menuRecentViewHolder.favoriteCard = (FrameLayout) c_2.a(c_2.b(view, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        menuRecentViewHolder.favoriteContainer = (RelativeLayout) c_2.a(c_2.b(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        menuRecentViewHolder.favoriteIcon = (ImageView) c_2.a(c_2.b(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        menuRecentViewHolder.ivSoldout = (ImageView) c_2.a(c_2.b(view, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
        menuRecentViewHolder.soldout = (TextView) c_2.a(c_2.b(view, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
        menuRecentViewHolder.oldPrice = (TextView) c_2.a(c_2.b(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
    }
}
