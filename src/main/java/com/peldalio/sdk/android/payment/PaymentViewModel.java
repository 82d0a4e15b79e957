/*
 * Fetches payment information for a stored payment id and publishes it through LiveData. Callers
 * set the id first and then call getStatus, which is a no-op while the id is null. The lookup goes
 * through the module's PaymentUseCase and is collected in viewModelScope, so it stops when the
 * ViewModel is cleared. StatusCallback unwraps each emitted DataState down to PaymentInformation
 * and pushes only non-null values into _paymentData.
 */
package com.peldalio.sdk.android.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.peldalio.sdk.android.base.BaseViewModel;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData;
import com.peldalio.shared.di.PaymentInformationModule;
import com.peldalio.shared.domain.util.DataState;
import com.peldalio.shared.interacators.payment.PaymentUseCase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class PaymentViewModel extends BaseViewModel {

    @NotNull
    private final PaymentInformationModule paymentModule;

    @Nullable
    private String paymentId;

    /**
     * Written only by StatusCallback; outside code sees it read-only through getPaymentData.
     */
    @NotNull
    private final MutableLiveData<PaymentInformation> _paymentData = new MutableLiveData<>();

    @NotNull
    public final LiveData<PaymentInformation> getPaymentData() {
        return _paymentData;
    }

    public PaymentViewModel(@NotNull PaymentInformationModule paymentModule) {
        super();
        Intrinsics.checkNotNullParameter(paymentModule, "paymentModule");
        this.paymentModule = paymentModule;
    }

    /**
     * Nothing is requested while paymentId is null, so setPaymentId must run first.
     */
    @Override
    public void getStatus() {
        if (paymentId != null) {
            PaymentUseCase payment = paymentModule.getPayment();
            // Re-asserts the field before the call and throws if it became null after the check
            // above.
            Intrinsics.checkNotNull(paymentId);
            payment.getPaymentInformation(paymentId).collectCommon(
                ViewModelKt.getViewModelScope(this),
                new StatusCallback()
            );
        }
    }

    public final void setPaymentId(@Nullable String paymentId) {
        this.paymentId = paymentId;
    }

    @Nullable
    public final String getPaymentId() {
        return paymentId;
    }

    /**
     * Adapts the result handler to Kotlin's one-argument function type, as collectCommon expects.
     */
    private final class StatusCallback extends Lambda implements Function1 {
        StatusCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((DataState<? extends PaymentIntentData>) o);
            return Unit.INSTANCE;
        }

        /**
         * A state without data, or whose data holds no payment information, is ignored, so
         * observers keep the last value. setValue must run on the main thread.
         */
        public final void invoke(@NotNull DataState<? extends PaymentIntentData> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            PaymentIntentData data = it.getData();
            if (data != null) {
                MutableLiveData<PaymentInformation> liveData = _paymentData;
                PaymentInformation paymentData = data.getData();
                if (paymentData != null) {
                    liveData.setValue(paymentData);
                }
            }
        }
    }
}
