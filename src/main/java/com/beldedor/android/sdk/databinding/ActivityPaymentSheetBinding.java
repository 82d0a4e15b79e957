/*
 * Abstract binding for the activity_payment_sheet layout, holding one final reference per view
 * plus the bindable view model; setViewModel is left to a subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. bind goes through the data binding mapper,
 * which for this layout checks the root view's tag before building
 * ActivityPaymentSheetBindingImpl. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent.
 */
package com.beldedor.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.beldedor.android.sdk.R;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;

public abstract class ActivityPaymentSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextInputLayout cardExpiryDateInput;

  @NonNull
  public final TextInputLayout cardNumberInput;

  @NonNull
  public final TextInputLayout cardSecurityCodeInput;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextInputLayout nameOnCardInput;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView textView;

  /**
   * Nothing in this class assigns it, so getViewModel returns null until other code, such as a
   * setViewModel implementation, sets it.
   */
  @Bindable
  public PaymentSheetViewModel mViewModel;

  public ActivityPaymentSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextInputLayout cardExpiryDateInput, TextInputLayout cardNumberInput,
      TextInputLayout cardSecurityCodeInput, CircularProgressIndicator circularProgressIndicator,
      ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2,
      TextInputLayout nameOnCardInput, Button payButton, TextView textView) {
    // The view fields are final and marked non-null, so the caller must supply every view of the
    // layout here; they cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.cardExpiryDateInput = cardExpiryDateInput;
    this.cardNumberInput = cardNumberInput;
    this.cardSecurityCodeInput = cardSecurityCodeInput;
    this.circularProgressIndicator = circularProgressIndicator;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.nameOnCardInput = nameOnCardInput;
    this.payButton = payButton;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable PaymentSheetViewModel viewModel);

  @Nullable
  public PaymentSheetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, which inflates with no parent, so
    // the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for the inflated layout, and attachToRoot decides whether the
    // result is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSheetBinding>inflateInternal(inflater, R.layout.activity_payment_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentSheetBinding>inflateInternal(inflater, R.layout.activity_payment_sheet, null, false, component);
  }

  public static ActivityPaymentSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this binding type. For a root view whose tag differs
    // from the layout's expected tag, DataBinderMapperImpl throws instead, and a view with no tag
    // raises a RuntimeException.
    return (ActivityPaymentSheetBinding)bind(component, view, R.layout.activity_payment_sheet);
  }
}
