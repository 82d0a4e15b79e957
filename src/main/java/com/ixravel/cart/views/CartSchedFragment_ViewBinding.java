package com.ixravel.cart.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tazaj.tazaapp.R;

public class CartSchedFragment_ViewBinding implements Unbinder {
  /**
   * Looks up proper_label, which must exist and be an AppCompatTextView, or the lookup throws.
   */
  public CartSchedFragment_ViewBinding(CartSchedFragment target, View source) {
    target.properLabel =
        Utils.castView(Utils.findRequiredView(source, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
