/*
 * Fetches payout details for a stored payout id and publishes them through LiveData. Callers set
 * the id and then call getStatus, which does nothing while the id is null. The request goes
 * through the module's PaymentUseCase, and its results are collected in viewModelScope, so
 * collection ends when the ViewModel is cleared. StatusCallback unwraps each DataState to
 * PayoutData and pushes only non-null values into _payoutData.
 */
package com.peldalio.sdk.android.payout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.peldalio.sdk.android.base.BaseViewModel;
import com.peldalio.shared.datasource.network.model.payout.PayoutData;
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails;
import com.peldalio.shared.di.PaymentInformationModule;
import com.peldalio.shared.domain.util.DataState;
import com.peldalio.shared.interacators.payment.PaymentUseCase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class PayoutViewModel extends BaseViewModel {

    @NotNull
    private final PaymentInformationModule paymentModule;

    @Nullable
    private String payoutId;

    /**
     * Filled by StatusCallback and exposed both mutably through get_payoutData and read-only
     * through getPayoutData.
     */
    @NotNull
    private final MutableLiveData<PayoutData> _payoutData = new MutableLiveData<>();

    public PayoutViewModel(@NotNull PaymentInformationModule paymentModule) {
        super();
        Intrinsics.checkNotNullParameter(paymentModule, "paymentModule");
        this.paymentModule = paymentModule;
    }

    /**
     * Returns the mutable holder itself, so holders of this reference can also set values.
     */
    @NotNull
    public final MutableLiveData<PayoutData> get_payoutData() {
        return _payoutData;
    }

    @NotNull
    public final LiveData<PayoutData> getPayoutData() {
        return _payoutData;
    }

    /**
     * Requests nothing until setPayoutId has stored a non-null id.
     */
    @Override
    public void getStatus() {
        if (payoutId != null) {
            PaymentUseCase payment = paymentModule.getPayment();
            // Throws if payoutId turned null between the check and this point.
            Intrinsics.checkNotNull(payoutId);
            payment.getPayoutInformation(payoutId).collectCommon(
                ViewModelKt.getViewModelScope(this),
                new StatusCallback()
            );
        }
    }

    public final void setPayoutId(@Nullable String payoutId) {
        this.payoutId = payoutId;
    }

    @Nullable
    public final String getPayoutId() {
        return payoutId;
    }

    /**
     * Result handler shaped as a Kotlin one-argument function, which collectCommon takes.
     */
    private final class StatusCallback extends Lambda implements Function1 {

        StatusCallback() {
            super(1);
        }

        /**
         * Untyped entry point; it casts the argument, delegates, and returns Unit.
         */
        @Override
        public Object invoke(Object o) {
            invoke((DataState<? extends PayoutDetails>) o);
            return Unit.INSTANCE;
        }

        /**
         * States with no details, or details without PayoutData, are skipped and leave the
         * previous value in place. setValue must be called on the main thread.
         */
        public final void invoke(@NotNull DataState<? extends PayoutDetails> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PayoutDetails data = it.getData();
            if (data != null) {
                // Reaches the same holder through the outer instance's getter.
                MutableLiveData<PayoutData> liveData = PayoutViewModel.this.get_payoutData();
                PayoutData payoutData = data.getData();
                if (payoutData != null) {
                    liveData.setValue(payoutData);
                }
            }
        }
    }
}
