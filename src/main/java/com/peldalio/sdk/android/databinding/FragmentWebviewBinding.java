/*
 * Binding for fragment_webview that exposes a PaymentView and a LoadingView. inflate builds the
 * tree and bind resolves both children, throwing with the resource name of the first one absent.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;
import com.peldalio.sdk.android.widgets.LoadingView;
import com.peldalio.sdk.android.widgets.PaymentView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaymentView paymentView;

  @NonNull
  public final LoadingView progressBar;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentView paymentView, @NonNull LoadingView progressBar) {
    this.rootView = rootView;
    this.paymentView = paymentView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // payment_view is checked before progress_bar, so if both are missing the error names
    // payment_view.
    missingId: {
      id = R.id.payment_view;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup is typed as the SDK's LoadingView here, so the view with this id must
      // be one, or this assignment throws ClassCastException.
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a ConstraintLayout.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, paymentView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
