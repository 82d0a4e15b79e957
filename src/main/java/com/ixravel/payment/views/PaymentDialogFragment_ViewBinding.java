/*
 * Binding for PaymentDialogFragment: the constructor looks up each view in the inflated layout by
 * id and casts it into the fragment's public fields, and unbind clears them again. ButterKnife's
 * findRequiredView throws when an id is missing and castView throws on a wrong view type, each
 * naming the field in its message.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so a second unbind returns early.
   */
  private PaymentDialogFragment target;

  @UiThread
  public PaymentDialogFragment_ViewBinding(PaymentDialogFragment target, View source) {
    this.target = target;

    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, com.tazaj.tazaapp.R.id.title, "field 'title'"), com.tazaj.tazaapp.R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'", EditText.class);
    target.exact = Utils.castView(Utils.findRequiredView(source, R.id.exact, "field 'exact'"), R.id.exact, "field 'exact'", MaterialButton.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
  }

  /**
   * Clears the fragment's view fields so it no longer holds the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentDialogFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.close = null;
    target.title = null;
    target.amount = null;
    target.exact = null;
    target.submit = null;
  }
}
