/*
 * Provides a single PaymentUseCase over the network module's payment service, built on the first
 * getPayment call and reused afterwards.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.interacators.payment.PaymentUseCase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentInformationModule {
    /**
     * This holder is initialised before networkModule is assigned. That works because the lambda
     * reads networkModule only when getPayment first triggers it, after the constructor has run.
     */
    private final Lazy paymentDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final PaymentUseCase invoke() {
            return new PaymentUseCase(PaymentInformationModule.this.networkModule.getPaymentService());
        }
    });
    private final NetworkModule networkModule;

    public PaymentInformationModule(@NotNull NetworkModule networkModule) {
        Intrinsics.checkNotNullParameter(networkModule, "networkModule");
        this.networkModule = networkModule;
    }

    @NotNull
    public final PaymentUseCase getPayment() {
        return (PaymentUseCase) this.paymentDelegate.getValue();
    }
}
