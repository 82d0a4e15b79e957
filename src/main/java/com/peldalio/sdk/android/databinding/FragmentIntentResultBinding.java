/*
 * Typed view binding for the fragment_intent_result layout. Seven children are resolved once in
 * bind and exposed as final fields: a button group, the actions, details, header and status
 * widgets, and a primary and a secondary button. inflate produces the view tree and passes it to
 * bind. bind checks the children in a fixed order and throws on the first one missing, naming its
 * resource.
 */
package com.peldalio.sdk.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldalio.sdk.android.R;
import com.peldalio.sdk.android.widgets.PaymentDetailsWidget;
import com.peldalio.sdk.android.widgets.PaymentHeaderWidget;
import com.peldalio.sdk.android.widgets.PaymentStatusWidget;
import com.peldalio.sdk.android.widgets.actions.PaymentActionsWidget;

public final class FragmentIntentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group refers to other views of the layout by ID rather than holding them as
   * children.
   */
  @NonNull
  public final Group actionButtonsGroup;

  @NonNull
  public final PaymentActionsWidget actionsWidget;

  @NonNull
  public final PaymentDetailsWidget detailsWidget;

  @NonNull
  public final PaymentHeaderWidget headerWidget;

  @NonNull
  public final AppCompatButton primaryActionBtn;

  @NonNull
  public final AppCompatButton secondaryActionBtn;

  @NonNull
  public final PaymentStatusWidget statusWidget;

  private FragmentIntentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actionButtonsGroup, @NonNull PaymentActionsWidget actionsWidget,
      @NonNull PaymentDetailsWidget detailsWidget, @NonNull PaymentHeaderWidget headerWidget,
      @NonNull AppCompatButton primaryActionBtn, @NonNull AppCompatButton secondaryActionBtn,
      @NonNull PaymentStatusWidget statusWidget) {
    this.rootView = rootView;
    this.actionButtonsGroup = actionButtonsGroup;
    this.actionsWidget = actionsWidget;
    this.detailsWidget = detailsWidget;
    this.headerWidget = headerWidget;
    this.primaryActionBtn = primaryActionBtn;
    this.secondaryActionBtn = secondaryActionBtn;
    this.statusWidget = statusWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout params without adding the
    // view. Attachment happens afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intent_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntentResultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Each step sets id before testing, so after a break id names the first missing view. For
    // example, a layout lacking header_widget throws for header_widget even if later views are
    // also missing.
    missingId: {
      id = R.id.action_buttons_group;
      Group actionButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsGroup == null) {
        break missingId;
      }

      id = R.id.actions_widget;
      PaymentActionsWidget actionsWidget = ViewBindings.findChildViewById(rootView, id);
      if (actionsWidget == null) {
        break missingId;
      }

      id = R.id.details_widget;
      PaymentDetailsWidget detailsWidget = ViewBindings.findChildViewById(rootView, id);
      if (detailsWidget == null) {
        break missingId;
      }

      id = R.id.header_widget;
      PaymentHeaderWidget headerWidget = ViewBindings.findChildViewById(rootView, id);
      if (headerWidget == null) {
        break missingId;
      }

      id = R.id.primary_action_btn;
      AppCompatButton primaryActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionBtn == null) {
        break missingId;
      }

      id = R.id.secondary_action_btn;
      AppCompatButton secondaryActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionBtn == null) {
        break missingId;
      }

      id = R.id.status_widget;
      PaymentStatusWidget statusWidget = ViewBindings.findChildViewById(rootView, id);
      if (statusWidget == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the unchecked cast requires the root to be a
      // ConstraintLayout.
      return new FragmentIntentResultBinding((ConstraintLayout) rootView, actionButtonsGroup,
          actionsWidget, detailsWidget, headerWidget, primaryActionBtn, secondaryActionBtn,
          statusWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
