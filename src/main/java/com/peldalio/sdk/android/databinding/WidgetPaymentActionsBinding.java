/*
 * Pairs the inflated root ConstraintLayout with its actions_rv RecyclerView. Instances come only
 * from bind, which inflate calls on the root it inflates. bind can also wrap a view inflated
 * elsewhere.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;

/**
 * View binding for widget_payment_actions, the list of actions left to the customer.
 */
public final class WidgetPaymentActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actionsRv;

  private WidgetPaymentActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionsRv) {
    this.rootView = rootView;
    this.actionsRv = actionsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPaymentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_* attributes are not turned into layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaymentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_payment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaymentActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on a missing view with id still set to that view's id, so the error
    // below can name it.
    missingId: {
      id = R.id.actions_rv;
      RecyclerView actionsRv = ViewBindings.findChildViewById(rootView, id);
      if (actionsRv == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WidgetPaymentActionsBinding((ConstraintLayout) rootView, actionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
