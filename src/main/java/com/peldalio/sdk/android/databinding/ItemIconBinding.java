/*
 * Binding for item_icon, whose root is itself the only bound view, so no child lookup is done.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.peldalio.sdk.android.R;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as the root; iv and getRoot() refer to one AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView iv;

  private ItemIconBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of a child lookup and names rootView in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException unless the item_icon root is an AppCompatImageView.
    return new ItemIconBinding((AppCompatImageView) rootView, (AppCompatImageView) rootView);
  }
}
