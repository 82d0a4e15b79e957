package com.peldalio.shared.datasource.services;

import com.peldalio.shared.datasource.network.model.StatusResponse;
import com.peldalio.shared.datasource.network.model.card.CardDetails;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData;
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is a Kotlin suspend function. The typed result arrives through the trailing
 * Continuation, so Java callers get either that value or a suspension marker as Object.
 */
public interface PaymentService {

    @Nullable
    Object deleteSavedCard(@NotNull String intentId, @NotNull String cardId, @NotNull Continuation<? super StatusResponse> continuation);

    /**
     * This is looked up by card token, not by intent id.
     */
    @Nullable
    Object getCardInformation(@NotNull String cardToken, @NotNull Continuation<? super CardDetails> continuation);

    @Nullable
    Object getPaymentInformation(@NotNull String intentId, @NotNull Continuation<? super PaymentIntentData> continuation);

    @Nullable
    Object getPayoutInformation(@NotNull String intentId, @NotNull Continuation<? super PayoutDetails> continuation);

    /**
     * Payment resets return PaymentIntentData and payout resets return PayoutDetails. Keep the two
     * families apart.
     */
    @Nullable
    Object resetPaymentSelectedMethod(@NotNull String intentId, @NotNull Continuation<? super PaymentIntentData> continuation);

    @Nullable
    Object resetPayoutSelectedMethod(@NotNull String intentId, @NotNull Continuation<? super PayoutDetails> continuation);

    /**
     * Unlike the other payment calls, this returns PaymentInformation.
     */
    @Nullable
    Object submitReceipt(@NotNull String intentId, @NotNull String receipt, @NotNull Continuation<? super PaymentInformation> continuation);

    @Nullable
    Object usePaymentMethod(@NotNull String intentId, @NotNull String methodId, @NotNull Continuation<? super PaymentIntentData> continuation);

    @Nullable
    Object usePayoutMethod(@NotNull String intentId, @NotNull String methodId, @NotNull Continuation<? super PayoutDetails> continuation);

    /**
     * cvv is nullable, so a saved card may be used without it.
     */
    @Nullable
    Object useSavedCard(@NotNull String intentId, @NotNull String cardId, @Nullable String cvv, @NotNull Continuation<? super PaymentIntentData> continuation);

    @Nullable
    Object useSelfWallet(@NotNull String intentId, @NotNull Continuation<? super PaymentIntentData> continuation);
}
