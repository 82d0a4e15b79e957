/*
 * Binds the status icon, subtitle and title views of widget_payment_status. inflate produces the
 * root, and bind searches it for the three children. The search runs in the order icon, subtitle,
 * title before the private constructor is called. A binding is built only if all three are
 * present, so its final fields are never null.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

/**
 * View binding for widget_payment_status, the status icon with its title and subtitle.
 */
public final class WidgetPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView statusIv;

  @NonNull
  public final AppCompatTextView statusSubTv;

  @NonNull
  public final AppCompatTextView statusTitleTv;

  private WidgetPaymentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView statusIv,
      @NonNull AppCompatTextView statusSubTv,
      @NonNull AppCompatTextView statusTitleTv) {
    this.rootView = rootView;
    this.statusIv = statusIv;
    this.statusSubTv = statusSubTv;
    this.statusTitleTv = statusTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added afterwards only when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaymentStatusBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides the error: if both texts are missing, the message names
    // status_sub_tv, because it is checked before status_title_tv.
    missingId: {
      id = R.id.status_iv;
      AppCompatImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_sub_tv;
      AppCompatTextView statusSubTv = ViewBindings.findChildViewById(rootView, id);
      if (statusSubTv == null) {
        break missingId;
      }

      id = R.id.status_title_tv;
      AppCompatTextView statusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WidgetPaymentStatusBinding((ConstraintLayout) rootView, statusIv, statusSubTv, statusTitleTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
