/*
 * Binding for loading_view. Here loadingViewContainer is the root itself, and only progress_bar is
 * looked up, failing with its resource name if absent.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final ConstraintLayout loadingViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingViewContainer, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingViewContainer = loadingViewContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The container is the root cast directly, so it can never be missing; only the ProgressBar
      // can break out of this block.
      ConstraintLayout loadingViewContainer = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      // This uses the same progress_bar resource name as FragmentWebviewBinding, but here it must
      // be a platform ProgressBar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as loadingViewContainer; both casts require a
      // ConstraintLayout.
      return new LoadingViewBinding((ConstraintLayout) rootView, loadingViewContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
