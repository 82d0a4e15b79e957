/*
 * Wires the nine view fields of a SearchMenuViewHolder to views inside an item layout, in the
 * manner of ButterKnife's generated binders. Every lookup happens once, in the constructor,
 * against the source view passed in. Unbind adds no teardown step, so creating the binding is the
 * whole job.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

public class SearchMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Each field is found under source by its id and then cast to its declared widget class.
   * findRequiredView throws an exception naming the quoted field if the id is absent, and castView
   * throws the same way if the view has another type. A layout missing any of these ids therefore
   * cannot build the holder.
   */
  public SearchMenuViewHolder_ViewBinding(SearchMenuViewHolder target, View source) {
    target.itemImage = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.image_item, "field 'itemImage'"),R.id.image_item, "field 'itemImage'", ImageView.class);
    target.favoriteCard = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.favorite_card, "field 'favoriteCard'"),R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
    target.favoriteContainer = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.favorite_container, "field 'favoriteContainer'"),R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
    target.favoriteIcon = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.favorite_icon, "field 'favoriteIcon'"),R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.itemName = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.item_name, "field 'itemName'"),R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.addToBag = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.add_to_bag, "field 'addToBag'"),R.id.add_to_bag, "field 'addToBag'", AppCompatButton.class);
    target.itemPrice = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.item_price, "field 'itemPrice'"),R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
    target.itemDescription = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription'"),R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.container = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.container, "field 'container'"),R.id.container, "field 'container'", ConstraintLayout.class);
  }

  /**
   * Clears nothing, so the holder keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
