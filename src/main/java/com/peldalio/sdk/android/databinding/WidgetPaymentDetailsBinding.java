/*
 * Binds the result screen's receipt layout: inflate produces the root and passes it to bind. bind
 * looks up six child views in a fixed order: amount, icons list, copy icon, paid date, paid-with
 * text, transaction id. It passes them to the private constructor, which sets each final field
 * once. A binding therefore exists only when all six views were found.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

/**
 * View binding for widget_payment_details, the receipt lines of the result screen.
 */
public final class WidgetPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final RecyclerView checkoutIconsRv;

  @NonNull
  public final AppCompatImageView copyIv;

  @NonNull
  public final AppCompatTextView datePaidTv;

  @NonNull
  public final AppCompatTextView paidWithTv;

  @NonNull
  public final AppCompatTextView transactionIdTv;

  private WidgetPaymentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountTv,
      @NonNull RecyclerView checkoutIconsRv,
      @NonNull AppCompatImageView copyIv,
      @NonNull AppCompatTextView datePaidTv,
      @NonNull AppCompatTextView paidWithTv,
      @NonNull AppCompatTextView transactionIdTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.checkoutIconsRv = checkoutIconsRv;
    this.copyIv = copyIv;
    this.datePaidTv = datePaidTv;
    this.paidWithTv = paidWithTv;
    this.transactionIdTv = transactionIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_* attributes are not applied as layout params until
    // the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added afterwards only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view. For
    // example, if copy_iv is missing, amount_tv and checkout_icons_rv are found, and the error
    // names copy_iv. The later views are not searched.
    missingId: {
      id = R.id.amount_tv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.checkout_icons_rv;
      RecyclerView checkoutIconsRv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutIconsRv == null) {
        break missingId;
      }

      id = R.id.copy_iv;
      AppCompatImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.date_paid_tv;
      AppCompatTextView datePaidTv = ViewBindings.findChildViewById(rootView, id);
      if (datePaidTv == null) {
        break missingId;
      }

      id = R.id.paid_with_tv;
      AppCompatTextView paidWithTv = ViewBindings.findChildViewById(rootView, id);
      if (paidWithTv == null) {
        break missingId;
      }

      id = R.id.transaction_id_tv;
      AppCompatTextView transactionIdTv = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdTv == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new WidgetPaymentDetailsBinding((ConstraintLayout) rootView, amountTv, checkoutIconsRv, copyIv, datePaidTv, paidWithTv, transactionIdTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
