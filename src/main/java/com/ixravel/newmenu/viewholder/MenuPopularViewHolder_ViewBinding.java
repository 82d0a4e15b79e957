/*
 * Looks up each view of a popular-item card by its resource id and assigns it to the matching
 * field of a MenuPopularViewHolder. ButterKnife.bind, called in the holder's constructor, reaches
 * this class's (target, View) constructor, so every field is filled before the holder sets up
 * translations or binds an item. Because unbind does nothing, the fields stay set.
 */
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

import butterknife.internal.Utils;

public class MenuPopularViewHolder_ViewBinding implements Unbinder {
  /**
   * Each line finds a required view under source and casts it to the field's type.
   * findRequiredView throws IllegalStateException when the id is absent, and castView throws when
   * the view has a different type; both errors quote the field name given here.
   */
  public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder target, View source) {
    target.loader = Utils.castView(Utils.findRequiredView(source, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
    target.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
    // The add button is looked up by the fully qualified app R id, which is the same id used in
    // the holder's annotation.
    target.addToBag = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.add, "field 'addToBag'"), com.tazaj.tazaapp.R.id.add, "field 'addToBag'", TextView.class);
    target.favoriteCard = Utils.castView(Utils.findRequiredView(source, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
    target.favoriteContainer = Utils.castView(Utils.findRequiredView(source, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = Utils.castView(Utils.findRequiredView(source, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.ivSoldout = Utils.castView(Utils.findRequiredView(source, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
    target.soldout = Utils.castView(Utils.findRequiredView(source, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
    target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
