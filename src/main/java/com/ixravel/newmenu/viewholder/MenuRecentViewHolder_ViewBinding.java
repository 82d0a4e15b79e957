/*
 * Fills each of the 13 public view fields of MenuRecentViewHolder by looking up its layout id
 * under the given root view. Each lookup is required and type-checked, and the quoted field name
 * goes into the error raised when a view is missing or has the wrong type.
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

public class MenuRecentViewHolder_ViewBinding implements Unbinder {
    /**
     * Lookups run in field order, so the first missing or mistyped view stops binding and leaves
     * the later fields null.
     */
    public MenuRecentViewHolder_ViewBinding(MenuRecentViewHolder menuRecentViewHolder, View view) {
        // Utils.findRequiredView fails when the id is absent, and Utils.castView fails when the
        // view is not of the given class. Every line below follows this pattern.
        menuRecentViewHolder.loader = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        menuRecentViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        menuRecentViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        menuRecentViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        menuRecentViewHolder.container = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", MaterialCardView.class);
        menuRecentViewHolder.menuItemBottomButtons = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // Uses the fully qualified R class, which refers to the same R imported above, so the id
        // matches R.id.add in the holder's @BindView.
        menuRecentViewHolder.addToBag = (TextView) Utils.castView(Utils.findRequiredView(view, com.tazaj.tazaapp.R.id.add, "field 'addToBag'"), com.tazaj.tazaapp.R.id.add, "field 'addToBag'", TextView.class);
        menuRecentViewHolder.favoriteCard = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        menuRecentViewHolder.favoriteContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        menuRecentViewHolder.favoriteIcon = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        menuRecentViewHolder.ivSoldout = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
        menuRecentViewHolder.soldout = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
        menuRecentViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
