/*
 * Holds the payment activity's result type, payment intent id and fetched payment details in a
 * ViewModel, so they outlive configuration changes. It has no logic; the nullable fields stay null
 * until their setters run.
 */
package com.peldalio.sdk.android.payment;

import androidx.lifecycle.ViewModel;

import com.peldalio.sdk.android.result.ResultType;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;

import org.jetbrains.annotations.Nullable;

public final class PaymentActivityViewModel extends ViewModel {

    /**
     * Null until a result has been recorded.
     */
    @Nullable
    private ResultType resultType;

    /**
     * Id of the payment intent the activity works on; null until set.
     */
    @Nullable
    private String paymentIntentId;

    /**
     * Last payment details handed to the activity, or null.
     */
    @Nullable
    private PaymentInformation paymentData;

    public final void setResultType(@Nullable ResultType resultType) {
        this.resultType = resultType;
    }

    @Nullable
    public final ResultType getResultType() {
        return this.resultType;
    }

    public final void setPaymentIntentId(@Nullable String paymentIntentId) {
        this.paymentIntentId = paymentIntentId;
    }

    @Nullable
    public final String getPaymentIntentId() {
        return this.paymentIntentId;
    }

    public final void setPaymentData(@Nullable PaymentInformation paymentData) {
        this.paymentData = paymentData;
    }

    @Nullable
    public final PaymentInformation getPaymentData() {
        return this.paymentData;
    }
}
