/*
 * Assigns each view field of a CartMenuItemViewHolder from the given row view; this is what
 * ButterKnife.bind on the holder runs. Each of the fourteen lookups pairs findRequiredView, which
 * throws when the id is absent, with castView, which throws when the view is not the declared
 * type, and both errors name the field. unbind does nothing, so the holder keeps its view
 * references after it.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tazaj.tazaapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The source view must contain every id below. The lookups are independent, so their order does
   * not matter, but the first missing or mistyped view stops the rest from being assigned.
   */
  public CartMenuItemViewHolder_ViewBinding(CartMenuItemViewHolder target, View source) {
    // Uses the imported R, while later lines spell out com.tazaj.tazaapp.R; both are the same
    // class.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.quantity = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.quantity, "field 'quantity'"), com.tazaj.tazaapp.R.id.quantity, "field 'quantity'", AppCompatTextView.class);
    target.totalPrice = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.total_price, "field 'totalPrice'"), com.tazaj.tazaapp.R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
    target.name = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.name, "field 'name'"), com.tazaj.tazaapp.R.id.name, "field 'name'", AppCompatTextView.class);
    target.modifierItems =
        Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.modifier_items, "field 'modifierItems'"), com.tazaj.tazaapp.R.id.modifier_items, "field 'modifierItems'", AppCompatTextView.class);
    target.ingredients = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.ingredients, "field 'ingredients'"), com.tazaj.tazaapp.R.id.ingredients, "field 'ingredients'", AppCompatTextView.class);
    target.plus = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.plus, "field 'plus'"), com.tazaj.tazaapp.R.id.plus, "field 'plus'", FrameLayout.class);
    target.minus = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.minus, "field 'minus'"), com.tazaj.tazaapp.R.id.minus, "field 'minus'", FrameLayout.class);
    // Delete is cast to AppCompatImageButton and edit to FloatingActionButton, so a layout that
    // uses a plain ImageButton or another view type for either id fails here.
    target.delete = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.delete, "field 'delete'"), com.tazaj.tazaapp.R.id.delete, "field 'delete'"
        , AppCompatImageButton.class);
    target.edit = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.edit, "field 'edit'"), com.tazaj.tazaapp.R.id.edit, "field 'edit'", FloatingActionButton.class);
    target.notesContainer =
        Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.notes_container, "field 'notesContainer'"), com.tazaj.tazaapp.R.id.notes_container, "field 'notesContainer'", LinearLayout.class);
    target.notes = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.notes, "field 'notes'"), com.tazaj.tazaapp.R.id.notes, "field 'notes'", EditText.class);
    target.oldPriceView =
        Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.old_price_view, "field 'oldPriceView'"), com.tazaj.tazaapp.R.id.old_price_view, "field 'oldPriceView'", AppCompatTextView.class);
    target.oldPrice = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.old_price, "field 'oldPrice'"), com.tazaj.tazaapp.R.id.old_price, "field 'oldPrice'", AppCompatTextView.class);
  }

  /**
   * Fields are not cleared here, so the views stay reachable through the holder for as long as the
   * holder lives.
   */
  @Override
  public void unbind() {
  }
}
