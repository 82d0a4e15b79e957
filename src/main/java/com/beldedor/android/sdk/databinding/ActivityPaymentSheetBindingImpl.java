/*
 * Connects a payment-sheet layout to a PaymentSheetViewModel in both directions. The view model's
 * name, number, expiry and cvc LiveData, the validator error messages, the amount and pay labels
 * and the payment status flow into the views. Typed text flows back through
 * InverseBindingListeners, and focus, text-change and click events go to the view model. Changes
 * are recorded as bits in mDirtyFlags: LiveData notifications (through onFieldChange) and
 * setViewModel set bits under a lock, and executeBindings takes and clears the mask, then re-reads
 * and re-observes only the sources whose bits are set. The constructor's call to invalidateAll is
 * what makes the first pass attach the view listeners, since that is the only step that sets the
 * 0x400 bit.
 */
package com.beldedor.android.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.beldedor.android.sdk.BR;
import com.beldedor.android.sdk.R;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;
import com.beldedor.android.sdk.util.BindingAdaptersKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The ids passed when mCallback1 to mCallback7 are built in the constructor are the same numbers
 * the three _internalCallback methods switch on, so each view event comes back here with an id
 * that tells which field raised it.
 */
public class ActivityPaymentSheetBindingImpl extends ActivityPaymentSheetBinding implements com.beldedor.android.sdk.generated.callback.OnFocusChangeListener.Listener, com.beldedor.android.sdk.generated.callback.AfterTextChanged.Listener, com.beldedor.android.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout pulls in no included layouts; mapBindings is given nothing to
     * expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array; these views are found by id only and
     * carry no bound expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 15 follow the tagged views in slots 0 to 11, which gives the 16-slot array
        // that mapBindings fills in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 12);
        sViewsWithIds.put(R.id.textView, 13);
        sViewsWithIds.put(R.id.linearLayout2, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The four edit texts at slots 3, 5, 7 and 9 hold the name, number, expiry and cvc text, as
     * their inverse listeners and setText calls in executeBindings show.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView9;
    // variables
    private PaymentSheetViewModel.Status mOldViewModelStatusGetValue;
    // listeners
    private final View.OnFocusChangeListener mCallback6;
    /**
     * Callback roles by id: 1, 3, 5 and 6 are focus changes on the name, number, expiry and cvc
     * fields; 2 and 4 are after-text changes on number and expiry; 7 is the pay button click.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback2;
    private final View.OnFocusChangeListener mCallback5;
    private final View.OnFocusChangeListener mCallback1;
    private final TextViewBindingAdapter.AfterTextChanged mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnFocusChangeListener mCallback3;
    /**
     * Two-way half for the name field: it is attached as the text watcher's change listener and
     * copies the field's current text into viewModel.name.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
                // localize variables for thread safety
                // viewModel.name != null
                boolean viewModelNameJavaLangObjectNull = false;
                // viewModel
                com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;
                // viewModel.name
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Both null checks make the write a silent no-op when no view model is set or it
                // has no name LiveData, so typing before setViewModel loses nothing already
                // stored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelName = viewModel.getName();

                    viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                    if (viewModelNameJavaLangObjectNull) {




                        // setValue notifies observers at once, which sets bit 0x80 through
                        // onFieldChange and schedules a rebind; the rebind writes the same text
                        // back through TextViewBindingAdapter.setText, which skips unchanged text,
                        // so the round trip ends there.
                        viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Same pattern for the card number field, writing into viewModel.number; the number field also
     * has mCallback2 for after-text handling.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.number.getValue()
            //         is viewModel.number.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
                // localize variables for thread safety
                // viewModel.number != null
                boolean viewModelNumberJavaLangObjectNull = false;
                // viewModel
                com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;
                // viewModel.number
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumber = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelNumber = viewModel.getNumber();

                    viewModelNumberJavaLangObjectNull = (viewModelNumber) != (null);
                    if (viewModelNumberJavaLangObjectNull) {




                        // Triggers local field 4 through the LiveData observer, giving bit 0x10
                        // and a rebind of the number text.
                        viewModelNumber.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Same pattern for the expiry field, writing into viewModel.expiry alongside the mCallback4
     * after-text callback.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.expiry.getValue()
            //         is viewModel.expiry.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
                // localize variables for thread safety
                // viewModel.expiry != null
                boolean viewModelExpiryJavaLangObjectNull = false;
                // viewModel
                com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;
                // viewModel.expiry
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelExpiry = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelExpiry = viewModel.getExpiry();

                    viewModelExpiryJavaLangObjectNull = (viewModelExpiry) != (null);
                    if (viewModelExpiryJavaLangObjectNull) {




                        // Triggers local field 3, giving bit 0x8 and a rebind of the expiry text.
                        viewModelExpiry.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };
    /**
     * Same pattern for the cvc field, writing into viewModel.cvc; this field has no after-text
     * callback, only this listener.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cvc.getValue()
            //         is viewModel.cvc.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
                // localize variables for thread safety
                // viewModel.cvc != null
                boolean viewModelCvcJavaLangObjectNull = false;
                // viewModel
                com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;
                // viewModel.cvc
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvc = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCvc = viewModel.getCvc();

                    viewModelCvcJavaLangObjectNull = (viewModelCvc) != (null);
                    if (viewModelCvcJavaLangObjectNull) {




                        // Triggers local field 8, giving bit 0x100 and a rebind of the cvc text.
                        viewModelCvc.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
        }
    };

    /**
     * mapBindings walks the inflated tree once and returns 16 views, indexed by their layout tags
     * (0 to 11) or by the id map (12 to 15).
     */
    public ActivityPaymentSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the parent is the number of observable local fields, ids 0 to 8, matching
     * the cases in onFieldChange and the updateLiveDataRegistration calls.
     */
    private ActivityPaymentSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Clearing the tags removes the markers inflation used to locate bound views, leaving the
        // tag slot of each view free for other uses.
        this.amount.setTag(null);
        this.cardExpiryDateInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cardSecurityCodeInput.setTag(null);
        this.circularProgressIndicator.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.nameOnCardInput.setTag(null);
        this.payButton.setTag(null);
        // Ties the root view to this binding object so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 6);
        mCallback2 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 2);
        mCallback5 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 5);
        mCallback1 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 1);
        mCallback4 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 4);
        mCallback7 = new com.beldedor.android.sdk.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 3);
        // Must run after the callback fields are assigned: the first executeBindings hands those
        // objects to the views, and invalidateAll is the only source of the 0x400 bit that allows
        // it.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x400 is part of every group mask in executeBindings (0x680,
     * 0x601, 0x700 and so on), so the next pass recomputes everything anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change notification or setViewModel until executeBindings clears the mask;
        // this layout has no child bindings to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows the variable
     * was not taken, and a wrong object type for viewModel fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.beldedor.android.sdk.data.PaymentSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.beldedor.android.sdk.data.PaymentSheetViewModel ViewModel) {
        // Set before the flag so a pass triggered by the flag always reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 makes every group except the listener block run, so a new model is read
            // and re-observed without reattaching view listeners; the callbacks read mViewModel at
            // event time and so follow the new model on their own.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings; returning
     * true tells the caller the change needs a rebind, and an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpiryValidatorError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNameValidatorError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNumberValidatorError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpiry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCvcValidatorError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.beldedor.android.sdk.data.PaymentSheetViewModel.Status>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCvc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData reports only BR._all, so any other field id is ignored; this handler marks bit 0x1,
     * the expiry error group.
     */
    private boolean onChangeViewModelExpiryValidatorError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpiryValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameValidatorError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNameValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberValidatorError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumberValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiry(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelExpiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvcValidatorError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCvcValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x40, which re-runs the status read and every loading-state adapter on the next
     * pass.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.beldedor.android.sdk.data.PaymentSheetViewModel.Status> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCvc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing the mask inside the lock means a notification that arrives during this
     * pass sets fresh bits and schedules another pass instead of being wiped out.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block in this pass sees the same model even if setViewModel runs
        // concurrently.
        com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;
        java.lang.String activityPaymentSheetBindingAmountApiAmountJavaLangString = null;
        com.beldedor.android.sdk.data.PaymentSheetViewModel.Status androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue = null;
        java.lang.String activityPaymentSheetBindingPayButtonApiCardPayLabelJavaLangString = null;
        androidx.lifecycle.LiveData<com.beldedor.android.sdk.data.PaymentSheetViewModel.Status> viewModelStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvc = null;
        java.lang.String androidxLifecycleLiveDataCardExpiryDateInputViewModelExpiryValidatorErrorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpiryValidatorError = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelExpiryValidator = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelExpiryGetValue = null;
        java.lang.String viewModelNumberValidatorErrorGetValue = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNumberValidator = null;
        java.lang.String viewModelCvcGetValue = null;
        java.lang.String viewModelNameValidatorErrorGetValue = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelNameValidator = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameValidatorError = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumber = null;
        com.beldedor.android.sdk.data.LiveDataValidator viewModelCvcValidator = null;
        java.lang.String viewModelNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumberValidatorError = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExpiry = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCvcValidatorError = null;
        java.lang.String androidxLifecycleLiveDataCvcEditTextViewModelCvcValidatorErrorGetValue = null;

        // 0x680 is name (0x80), viewModel (0x200) and invalidateAll (0x400). Typing in the name
        // field sets only 0x80, so this read and the setText at the matching block below are the
        // only name work done.
        if ((dirtyFlags & 0x680L) != 0) {



                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // Re-registering slot 7 swaps observation from any earlier name LiveData to the
                // current one, or drops it when this is null, so a replaced view model stops
                // driving this binding.
                updateLiveDataRegistration(7, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
        }
        // The amount label is a plain value, not LiveData, so it is re-read only when the model is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0x600L) != 0) {



                if (viewModel != null) {
                    // read viewModel.amountLabel
                    activityPaymentSheetBindingAmountApiAmountJavaLangString = viewModel.getAmountLabel();
                }
        }
        // 0x640 adds the status bit; the current status value is compared with the previous one by
        // the adapters further down.
        if ((dirtyFlags & 0x640L) != 0) {


                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                updateLiveDataRegistration(6, viewModelStatus);
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue = viewModelStatus.getValue();
                }
        }
        // Only the validator's error LiveData is observed (slot 0); the validator object itself is
        // re-fetched only when its error, the model or everything changes.
        if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expiryValidator
                    viewModelExpiryValidator = viewModel.getExpiryValidator();
                }
                if (viewModelExpiryValidator != null) {
                    // read viewModel.expiryValidator.error
                    viewModelExpiryValidatorError = viewModelExpiryValidator.getError();
                }
                updateLiveDataRegistration(0, viewModelExpiryValidatorError);
                if (viewModelExpiryValidatorError != null) {
                    // read viewModel.expiryValidator.error.getValue()
                    androidxLifecycleLiveDataCardExpiryDateInputViewModelExpiryValidatorErrorGetValue = viewModelExpiryValidatorError.getValue();
                }
        }
        // Same 0x600 group as the amount label: the pay label changes only with the model.
        if ((dirtyFlags & 0x600L) != 0) {


                if (viewModel != null) {
                    // read viewModel.payLabel
                    activityPaymentSheetBindingPayButtonApiCardPayLabelJavaLangString = viewModel.getPayLabel();
                }
        }
        // Expiry text group: bit 0x8 plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expiry
                    viewModelExpiry = viewModel.getExpiry();
                }
                updateLiveDataRegistration(3, viewModelExpiry);
                if (viewModelExpiry != null) {
                    // read viewModel.expiry.getValue()
                    viewModelExpiryGetValue = viewModelExpiry.getValue();
                }
        }
        // Card number text group: bit 0x10 plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.number
                    viewModelNumber = viewModel.getNumber();
                }
                updateLiveDataRegistration(4, viewModelNumber);


                if (viewModelNumber != null) {
                    // read viewModel.number.getValue()
                    viewModelNumberGetValue = viewModelNumber.getValue();
                }
        }
        // Number validator error group, observed in slot 2 under bit 0x4.
        if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.numberValidator
                    viewModelNumberValidator = viewModel.getNumberValidator();
                }
                if (viewModelNumberValidator != null) {
                    // read viewModel.numberValidator.error
                    viewModelNumberValidatorError = viewModelNumberValidator.getError();
                }
                updateLiveDataRegistration(2, viewModelNumberValidatorError);
                if (viewModelNumberValidatorError != null) {
                    // read viewModel.numberValidator.error.getValue()
                    viewModelNumberValidatorErrorGetValue = viewModelNumberValidatorError.getValue();
                }
        }
        // Name validator error group, observed in slot 1 under bit 0x2.
        if ((dirtyFlags & 0x602L) != 0) {


                if (viewModel != null) {
                    // read viewModel.nameValidator
                    viewModelNameValidator = viewModel.getNameValidator();
                }
                if (viewModelNameValidator != null) {
                    // read viewModel.nameValidator.error
                    viewModelNameValidatorError = viewModelNameValidator.getError();
                }
                updateLiveDataRegistration(1, viewModelNameValidatorError);
                if (viewModelNameValidatorError != null) {
                    // read viewModel.nameValidator.error.getValue()
                    viewModelNameValidatorErrorGetValue = viewModelNameValidatorError.getValue();
                }
        }
        // Cvc validator error group, observed in slot 5 under bit 0x20.
        if ((dirtyFlags & 0x620L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cvcValidator
                    viewModelCvcValidator = viewModel.getCvcValidator();
                }
                if (viewModelCvcValidator != null) {
                    // read viewModel.cvcValidator.error
                    viewModelCvcValidatorError = viewModelCvcValidator.getError();
                }
                updateLiveDataRegistration(5, viewModelCvcValidatorError);


                if (viewModelCvcValidatorError != null) {
                    // read viewModel.cvcValidator.error.getValue()
                    androidxLifecycleLiveDataCvcEditTextViewModelCvcValidatorErrorGetValue = viewModelCvcValidatorError.getValue();
                }
        }
        // 0x700 is cvc (0x100) plus the model and full-invalidation bits.
        if ((dirtyFlags & 0x700L) != 0) {


                if (viewModel != null) {
                    // read viewModel.cvc
                    viewModelCvc = viewModel.getCvc();
                }
                updateLiveDataRegistration(8, viewModelCvc);
                if (viewModelCvc != null) {
                    // read viewModel.cvc.getValue()
                    viewModelCvcGetValue = viewModelCvc.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {
            // A null label from a missing view model reaches the adapter as null text.
            TextViewBindingAdapter.setText(this.amount, activityPaymentSheetBindingAmountApiAmountJavaLangString);
            TextViewBindingAdapter.setText(this.payButton, activityPaymentSheetBindingPayButtonApiCardPayLabelJavaLangString);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Each adapter gets the status from the previous pass and the current one;
            // mOldViewModelStatusGetValue is only updated at the end of this method, so all seven
            // calls see the same old/new pair.
            BindingAdaptersKt.disableWhenLoading(this.cardExpiryDateInput, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.cardNumberInput, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.cardSecurityCodeInput, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            // The progress indicator uses the show variant instead of the disable variant.
            BindingAdaptersKt.showWhenLoading(this.circularProgressIndicator, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.nameOnCardInput, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.payButton, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
            // The pay button gets a second status adapter after the disable one, both receiving
            // the same old/new pair.
            BindingAdaptersKt.showWhenReset(this.payButton, mOldViewModelStatusGetValue, androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // A null error, from an unset validator or an empty error LiveData, clears the error
            // shown on the TextInputLayout.
            this.cardExpiryDateInput.setError(androidxLifecycleLiveDataCardExpiryDateInputViewModelExpiryValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.cardNumberInput.setError(viewModelNumberValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.cardSecurityCodeInput.setError(androidxLifecycleLiveDataCvcEditTextViewModelCvcValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // The text goes to the inner edit text while errors go to the surrounding
            // TextInputLayout.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNameGetValue);
        }
        // Runs on full invalidation only, so listeners are attached once per invalidateAll. Name
        // and cvc get only the two-way listener, while number and expiry also get after-text
        // callbacks 2 and 4.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView3.setOnFocusChangeListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            this.mboundView5.setOnFocusChangeListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback2, mboundView5androidTextAttrChanged);
            this.mboundView7.setOnFocusChangeListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback4, mboundView7androidTextAttrChanged);
            this.mboundView9.setOnFocusChangeListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
            this.payButton.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Reached both on model changes and after the number listener writes back, in which
            // case the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelNumberGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelExpiryGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelCvcGetValue);
        }
        // Name errors are placed last among the error updates, but each error group is independent
        // of the others, so the order does not matter.
        if ((dirtyFlags & 0x602L) != 0) {
            this.nameOnCardInput.setError(viewModelNameValidatorErrorGetValue);
        }
        // Saved only after all status adapters ran so they compared against the earlier value; the
        // next status change then passes this as the old value.
        if ((dirtyFlags & 0x640L) != 0) {
                mOldViewModelStatusGetValue = androidxLifecycleLiveDataCardExpiryDateInputViewModelStatusGetValue;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;

        // Id 4 comes from the expiry field and id 2 from the number field; the Editable itself is
        // passed on, and any other id does nothing.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.expiryChanged(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.creditCardTextChanged(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;

        // Focus ids map to validators: 6 cvc, 5 expiry, 3 number, 1 name. The view and its
        // has-focus flag are passed through unchanged, and a missing model or validator makes the
        // event a no-op.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.cvcValidator
                com.beldedor.android.sdk.data.LiveDataValidator viewModelCvcValidator = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelCvcValidator = viewModel.getCvcValidator();

                    if (viewModelCvcValidator != null) {
                        viewModelCvcValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.expiryValidator
                com.beldedor.android.sdk.data.LiveDataValidator viewModelExpiryValidator = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelExpiryValidator = viewModel.getExpiryValidator();

                    if (viewModelExpiryValidator != null) {
                        viewModelExpiryValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.numberValidator
                com.beldedor.android.sdk.data.LiveDataValidator viewModelNumberValidator = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelNumberValidator = viewModel.getNumberValidator();

                    if (viewModelNumberValidator != null) {
                        viewModelNumberValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.nameValidator
                com.beldedor.android.sdk.data.LiveDataValidator viewModelNameValidator = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelNameValidator = viewModel.getNameValidator();

                    if (viewModelNameValidator != null) {
                        viewModelNameValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.beldedor.android.sdk.data.PaymentSheetViewModel viewModel = mViewModel;



        // sourceId is not checked because only mCallback7 routes clicks here; with no view model
        // set the pay button click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expiryValidator.error
        flag 1 (0x2L): viewModel.nameValidator.error
        flag 2 (0x4L): viewModel.numberValidator.error
        flag 3 (0x8L): viewModel.expiry
        flag 4 (0x10L): viewModel.number
        flag 5 (0x20L): viewModel.cvcValidator.error
        flag 6 (0x40L): viewModel.status
        flag 7 (0x80L): viewModel.name
        flag 8 (0x100L): viewModel.cvc
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
