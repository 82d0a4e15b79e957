/*
 * Converts card, payment and payout results into the IntentResult that IntentResultFragment
 * displays. Each overload reads nested fields through null-safe chains, so any missing link yields
 * null for that field rather than an exception. Payment and payout results take their checkout
 * icons from the intent's method list entry that matches the transaction's method and convert
 * brand settings in two steps; card results carry only an id and brand settings, and card statuses
 * other than Success and Failed give no result.
 */
package com.peldalio.sdk.android.result;

import com.peldalio.sdk.android.card.CardResult;
import com.peldalio.sdk.android.card.CardStatus;
import com.peldalio.sdk.android.model.BrandSettings;
import com.peldalio.sdk.android.model.BrandSettingsKt;
import com.peldalio.shared.datasource.network.model.BrandSettingsData;
import com.peldalio.shared.datasource.network.model.BrandSettingsDataKt;
import com.peldalio.shared.datasource.network.model.BrandSettingsModel;
import com.peldalio.shared.datasource.network.model.payment.PaymentActionData;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntent;
import com.peldalio.shared.datasource.network.model.payment.PaymentMethodsItem;
import com.peldalio.shared.datasource.network.model.payment.Transaction;
import com.peldalio.shared.datasource.network.model.payout.PayoutActionData;
import com.peldalio.shared.datasource.network.model.payout.PayoutData;
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentData;
import com.peldalio.shared.datasource.network.model.payout.PayoutMethodsItem;
import com.peldalio.shared.datasource.network.model.payout.PayoutTransactionData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static conversion functions and keeps no state.
 */
public final class IntentResultKt {
    @NotNull
    public static final IntentResult toIntentResult(@NotNull CardResult cardResult) {
        // Only the id and brand settings are filled; the six fields between them stay null.
        return new IntentResult(cardResult.getId(), null, null, null, null, null, null, cardResult.getBrandSettings());
    }

    @NotNull
    public static final IntentResult toIntentResult(@NotNull PaymentInformation paymentInformation) {
        // Id and currency come from the intent, while amount, date, transaction id and method name
        // come from the transaction inside the action data; the chain is re-read for each field.
        PaymentIntent intent = paymentInformation.getIntent();
        String id = intent != null ? intent.getId() : null;
        PaymentActionData actionData = paymentInformation.getActionData();
        Transaction transaction = actionData != null ? actionData.getTransaction() : null;
        // A null amount is passed through as is; the fragment shows it as 0.0.
        Double amount = transaction != null ? transaction.getAmount() : null;
        PaymentIntent intent2 = paymentInformation.getIntent();
        String amountCurrency = intent2 != null ? intent2.getAmountCurrency() : null;
        PaymentActionData actionData2 = paymentInformation.getActionData();
        Transaction transaction2 = actionData2 != null ? actionData2.getTransaction() : null;
        String createdDate = transaction2 != null ? transaction2.getCreatedDate() : null;
        PaymentActionData actionData3 = paymentInformation.getActionData();
        Transaction transaction3 = actionData3 != null ? actionData3.getTransaction() : null;
        String transactionId = transaction3 != null ? transaction3.getId() : null;
        PaymentActionData actionData4 = paymentInformation.getActionData();
        Transaction transaction4 = actionData4 != null ? actionData4.getTransaction() : null;
        String paymentMethodName = transaction4 != null ? transaction4.getPaymentMethodName() : null;
        // Icons depend on both the transaction's method and the intent's method list; see
        // getCheckoutIcons.
        List<String> checkoutIcons = getCheckoutIcons(paymentInformation);
        BrandSettingsData brandSettings = paymentInformation.getBrandSettings();
        BrandSettings settings = null;
        // Brand settings go through toModel and then toBrandSettings; if the data or the model is
        // null, settings stay null and the fragment skips its header setup.
        if (brandSettings != null) {
            BrandSettingsModel model = BrandSettingsDataKt.toModel(brandSettings, false, false);
            if (model != null) {
                settings = BrandSettingsKt.toBrandSettings(model);
            }
        }
        return new IntentResult(id, amount, amountCurrency, createdDate, transactionId, paymentMethodName, checkoutIcons, settings);
    }

    @Nullable
    public static final IntentResult toIntentResult(@NotNull CardStatus cardStatus) {
        // Success and Failed both carry a CardResult, so a failed card still yields its id and
        // brand settings; any other status returns null, and the fragment then shows no
        // result-based content.
        CardResult result;
        if (cardStatus instanceof CardStatus.Success) {
            result = ((CardStatus.Success) cardStatus).getResult();
        } else if (cardStatus instanceof CardStatus.Failed) {
            result = ((CardStatus.Failed) cardStatus).getResult();
        } else {
            return null;
        }
        return toIntentResult(result);
    }

    @NotNull
    public static final IntentResult toIntentResult(@NotNull PayoutData payoutData) {
        // Unlike the payment conversion, amount is read from the intent, not from the transaction;
        // date, transaction id and method name still come from the transaction.
        PayoutIntentData intent = payoutData.getIntent();
        String id = intent != null ? intent.getId() : null;
        PayoutIntentData intent2 = payoutData.getIntent();
        Double amount = intent2 != null ? intent2.getAmount() : null;
        PayoutIntentData intent3 = payoutData.getIntent();
        String amountCurrency = intent3 != null ? intent3.getAmountCurrency() : null;
        PayoutActionData actionData = payoutData.getActionData();
        PayoutTransactionData transaction = actionData != null ? actionData.getTransaction() : null;
        String createdDate = transaction != null ? transaction.getCreatedDate() : null;
        PayoutActionData actionData2 = payoutData.getActionData();
        PayoutTransactionData transaction2 = actionData2 != null ? actionData2.getTransaction() : null;
        String transactionId = transaction2 != null ? transaction2.getId() : null;
        PayoutActionData actionData3 = payoutData.getActionData();
        PayoutTransactionData transaction3 = actionData3 != null ? actionData3.getTransaction() : null;
        String payoutMethodName = transaction3 != null ? transaction3.getPayoutMethodName() : null;
        List<String> checkoutIcons = getCheckoutIcons(payoutData);
        BrandSettingsData brandSettings = payoutData.getBrandSettings();
        BrandSettings settings = null;
        if (brandSettings != null) {
            BrandSettingsModel model = BrandSettingsDataKt.toModel(brandSettings, false, false);
            if (model != null) {
                settings = BrandSettingsKt.toBrandSettings(model);
            }
        }
        return new IntentResult(id, amount, amountCurrency, createdDate, transactionId, payoutMethodName, checkoutIcons, settings);
    }

    // Icons of the payment method used by the transaction, or an empty list.
    private static final List<String> getCheckoutIcons(PaymentInformation paymentInformation) {
        List<String> checkoutIcons = null;
        Transaction transaction;
        List<PaymentMethodsItem> paymentMethods;
        Object obj;
        PaymentActionData actionData = paymentInformation.getActionData();
        String paymentMethod = null;
        // A missing action data or transaction leaves paymentMethod null.
        if (actionData != null && (transaction = actionData.getTransaction()) != null) {
            paymentMethod = transaction.getPaymentMethod();
        }
        PaymentIntent intent = paymentInformation.getIntent();
        if (intent != null && (paymentMethods = intent.getPaymentMethods()) != null) {
            Iterator<PaymentMethodsItem> it = paymentMethods.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Running off the end sets obj to null, meaning no item matched.
                    obj = null;
                    break;
                }
                obj = it.next();
                // Intrinsics.areEqual is null-safe, so the first item whose method equals the
                // transaction's wins, including null matching null when the transaction has none.
                // Example: transaction method "card" with items "wallet" and "card" (icons [a, b])
                // yields [a, b].
                if (Intrinsics.areEqual(((PaymentMethodsItem) obj).getPaymentMethod(), paymentMethod)) {
                    break;
                }
            }
            PaymentMethodsItem paymentMethodsItem = (PaymentMethodsItem) obj;
            if (paymentMethodsItem != null) {
                checkoutIcons = paymentMethodsItem.getCheckoutIcons();
            }
        }
        // No intent, no method list, no match, or a match with null icons all end in an empty
        // list, never null.
        return checkoutIcons != null ? checkoutIcons : CollectionsKt.<String>emptyList();
    }

    // Icons of the payout method used by the transaction, or an empty list.
    private static final List<String> getCheckoutIcons(PayoutData payoutData) {
        List<String> checkoutIcons = null;
        PayoutTransactionData transaction;
        List<PayoutMethodsItem> payoutMethods;
        Object obj;
        PayoutActionData actionData = payoutData.getActionData();
        String payoutMethod = null;
        if (actionData != null && (transaction = actionData.getTransaction()) != null) {
            payoutMethod = transaction.getPayoutMethod();
        }
        PayoutIntentData intent = payoutData.getIntent();
        if (intent != null && (payoutMethods = intent.getPayoutMethods()) != null) {
            Iterator<PayoutMethodsItem> it = payoutMethods.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // Matching works as for payments but on the payout method; for example a
                // transaction method "bank" picks the first item whose payoutMethod is "bank".
                if (Intrinsics.areEqual(((PayoutMethodsItem) obj).getPayoutMethod(), payoutMethod)) {
                    break;
                }
            }
            PayoutMethodsItem payoutMethodsItem = (PayoutMethodsItem) obj;
            if (payoutMethodsItem != null) {
                checkoutIcons = payoutMethodsItem.getCheckoutIcons();
            }
        }
        // The empty list is returned on every failed lookup, as in the payment version.
        return checkoutIcons != null ? checkoutIcons : CollectionsKt.<String>emptyList();
    }
}
