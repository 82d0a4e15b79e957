/*
 * Binds the lone header_iv image of widget_payment_header to its root ConstraintLayout. inflate
 * inflates the layout and hands the root to bind. bind also works on a root inflated by other
 * code.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

/**
 * View binding for widget_payment_header, the merchant logo.
 */
public final class WidgetPaymentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView headerIv;

  private WidgetPaymentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headerIv) {
    this.rootView = rootView;
    this.headerIv = headerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's XML layout_* attributes yield no layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_payment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaymentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing header_iv breaks out with id still holding its id, which the error message below
    // resolves to a name.
    missingId: {
      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WidgetPaymentHeaderBinding((ConstraintLayout) rootView, headerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
