/*
 * Binding for item_payment_action. bind resolves an action text view and an index text view under
 * a ConstraintLayout root, and throws on whichever is missing first, naming its resource.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

public final class ItemPaymentActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTv;

  @NonNull
  public final AppCompatTextView indexTv;

  private ItemPaymentActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTv, @NonNull AppCompatTextView indexTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.indexTv = indexTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentActionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // action_tv is looked up before index_tv. id always holds the last ID tried, which is the
    // missing one when the block breaks.
    missingId: {
      id = R.id.action_tv;
      AppCompatTextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      // Generic lookup: the view with index_tv must be an AppCompatTextView, or this assignment
      // throws ClassCastException.
      AppCompatTextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // The root cast is unchecked, so the layout root must be a ConstraintLayout.
      return new ItemPaymentActionBinding((ConstraintLayout) rootView, actionTv, indexTv);
    }
    // Reachable only through a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
