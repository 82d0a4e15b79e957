/*
 * Maps network payment and payout responses into the SDK's IntentDetails model. Both
 * toIntentDetails overloads follow one path: convert the nested intent with toPaymentIntentData or
 * toPayoutIntentData, flatten the action data's transaction into a TransactionData whose JSON
 * objects become strings, and wrap any redirect URL in RedirectData. A missing intent, transaction
 * or redirect leaves the matching field null instead of failing.
 */
package com.peldalio.sdk.android.model;

import com.peldalio.shared.datasource.network.model.Redirect;
import com.peldalio.shared.datasource.network.model.common.State;
import com.peldalio.shared.datasource.network.model.payment.PaymentActionData;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntent;
import com.peldalio.shared.datasource.network.model.payment.Transaction;
import com.peldalio.shared.datasource.network.model.payout.PayoutActionData;
import com.peldalio.shared.datasource.network.model.payout.PayoutData;
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentData;
import com.peldalio.shared.datasource.network.model.payout.PayoutTransactionData;
import com.peldalio.shared.util.PeldaLioUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import kotlin.collections.EmptyList;

public final class IntentResultKt {
    /**
     * Only this payment variant carries a wallet value into the result.
     */
    @NotNull
    public static final IntentDetails toIntentDetails(@NotNull PaymentInformation paymentInformation) {
        String selectedMethod = paymentInformation.getSelectedMethod();
        Double wallet = paymentInformation.getWallet();
        State intentSdkState = paymentInformation.getIntentSdkState();
        PaymentIntent intent = paymentInformation.getIntent();
        // Without an intent the result has no intent data, but the other fields are still filled.
        IntentData paymentIntentData = intent != null ? toPaymentIntentData(intent) : null;
        RedirectData redirectData = null;
        TransactionData transactionData = null;
        PaymentActionData actionData = paymentInformation.getActionData();
        // Null action data and a null transaction both leave transactionData null.
        Transaction transaction = actionData != null ? actionData.getTransaction() : null;
        if (transaction != null) {
            JsonObject billingData = transaction.getBillingData();
            // Each JSON object is turned into a string by PeldaLioUtils so TransactionData holds
            // plain text; a null object stays null rather than being serialized.
            String billingDataString = billingData != null ? PeldaLioUtils.INSTANCE.convertToString(billingData) : null;
            JsonObject customFields = transaction.getCustomFields();
            String customFieldsString = customFields != null ? PeldaLioUtils.INSTANCE.convertToString(customFields) : null;
            JsonObject providerTransactionFields = transaction.getProviderTransactionFields();
            String providerTransactionFieldsString = providerTransactionFields != null ? PeldaLioUtils.INSTANCE.convertToString(providerTransactionFields) : null;
            JsonObject customFormAnswers = transaction.getCustomFormAnswers();
            String customFormAnswersString = customFormAnswers != null ? PeldaLioUtils.INSTANCE.convertToString(customFormAnswers) : null;
            Double amount = transaction.getAmount();
            PeldaLioUtils peldaLioUtils = PeldaLioUtils.INSTANCE;
            List<JsonElement> externalActionMessage = transaction.getExternalActionMessage();
            // A missing message list is replaced with an empty one before conversion, so it is
            // never passed on as null.
            List<String> externalActionMessages = peldaLioUtils.convertToStringList(externalActionMessage == null ? EmptyList.INSTANCE : externalActionMessage);
            String amountCurrency = transaction.getAmountCurrency();
            String id = transaction.getId();
            String paymentMethodName = transaction.getPaymentMethodName();
            String paymentMethod = transaction.getPaymentMethod();
            String createdDate = transaction.getCreatedDate();
            String status = transaction.getStatus();
            // The payment method name and method fill the slots right after the id.
            transactionData = new TransactionData(billingDataString, amount, externalActionMessages, amountCurrency, id, paymentMethodName, paymentMethod, createdDate, status, customFieldsString, providerTransactionFieldsString, customFormAnswersString);
        }
        // Action data is read again because the redirect is independent of the transaction:
        // either, both or neither may be present.
        PaymentActionData redirectActionData = paymentInformation.getActionData();
        Redirect redirect = redirectActionData != null ? redirectActionData.getRedirect() : null;
        if (redirect != null) {
            redirectData = new RedirectData(redirect.getRedirectUrl());
        }
        // Arguments go in the order selected method, intent, wallet, transaction, redirect, state.
        return new IntentDetails(selectedMethod, paymentIntentData, wallet, transactionData, redirectData, intentSdkState);
    }

    @NotNull
    public static final IntentDetails toIntentDetails(@NotNull PayoutData payoutData) {
        String selectedMethod = payoutData.getSelectedMethod();
        State intentSdkState = payoutData.getIntentSdkState();
        PayoutIntentData intent = payoutData.getIntent();
        IntentData payoutIntentData = intent != null ? toPayoutIntentData(intent) : null;
        RedirectData redirectData = null;
        TransactionData transactionData = null;
        PayoutActionData actionData = payoutData.getActionData();
        // As with payments, a missing action data or transaction leaves transactionData null.
        PayoutTransactionData transaction = actionData != null ? actionData.getTransaction() : null;
        if (transaction != null) {
            JsonObject billingData = transaction.getBillingData();
            String billingDataString = billingData != null ? PeldaLioUtils.INSTANCE.convertToString(billingData) : null;
            JsonObject customFields = transaction.getCustomFields();
            String customFieldsString = customFields != null ? PeldaLioUtils.INSTANCE.convertToString(customFields) : null;
            JsonObject providerTransactionFields = transaction.getProviderTransactionFields();
            String providerTransactionFieldsString = providerTransactionFields != null ? PeldaLioUtils.INSTANCE.convertToString(providerTransactionFields) : null;
            JsonObject customFormAnswers = transaction.getCustomFormAnswers();
            String customFormAnswersString = customFormAnswers != null ? PeldaLioUtils.INSTANCE.convertToString(customFormAnswers) : null;
            Double amount = transaction.getAmount();
            PeldaLioUtils peldaLioUtils = PeldaLioUtils.INSTANCE;
            List<JsonElement> externalActionMessage = transaction.getExternalActionMessage();
            List<String> externalActionMessages = peldaLioUtils.convertToStringList(externalActionMessage == null ? EmptyList.INSTANCE : externalActionMessage);
            String amountCurrency = transaction.getAmountCurrency();
            String id = transaction.getId();
            String payoutMethodName = transaction.getPayoutMethodName();
            String payoutMethod = transaction.getPayoutMethod();
            String createdDate = transaction.getCreatedDate();
            String status = transaction.getStatus();
            // The payout method name and method take the slots the payment mapping uses for its
            // method name and method.
            transactionData = new TransactionData(billingDataString, amount, externalActionMessages, amountCurrency, id, payoutMethodName, payoutMethod, createdDate, status, customFieldsString, providerTransactionFieldsString, customFormAnswersString);
        }
        PayoutActionData redirectActionData = payoutData.getActionData();
        Redirect redirect = redirectActionData != null ? redirectActionData.getRedirect() : null;
        if (redirect != null) {
            redirectData = new RedirectData(redirect.getRedirectUrl());
        }
        // The wallet is null because payout data has no wallet value.
        return new IntentDetails(selectedMethod, payoutIntentData, null, transactionData, redirectData, intentSdkState);
    }

    @NotNull
    public static final IntentData toPaymentIntentData(@NotNull PaymentIntent paymentIntent) {
        return new IntentData(new AmountData(paymentIntent.getAmount(), paymentIntent.getFormattedAmount(), paymentIntent.getAmountCurrency(), null), paymentIntent.getSecret(), paymentIntent.getExpirationDate(), paymentIntent.isLive(), paymentIntent.getId(), paymentIntent.getStatus());
    }

    @NotNull
    public static final IntentData toPayoutIntentData(@NotNull PayoutIntentData payoutIntentData) {
        // The formatted amount is the raw amount followed directly by the currency
        return new IntentData(new AmountData(payoutIntentData.getAmount() + payoutIntentData.getAmountCurrency(), payoutIntentData.getAmount(), payoutIntentData.getAmountCurrency(), payoutIntentData.getMaxPayoutAmount()), payoutIntentData.getSecret(), null, payoutIntentData.isLive(), payoutIntentData.getId(), payoutIntentData.getStatus());
    }
}
