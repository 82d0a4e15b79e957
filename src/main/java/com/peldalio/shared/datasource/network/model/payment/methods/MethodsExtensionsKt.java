/*
 * Converts payment intent and payout responses into IntentMethods, the grouped lists of choices
 * offered to the user. toPaymentMethods(PaymentIntentData) splits the intent's method items into
 * express and regular lists and adds a wallet entry and the saved cards.
 * toPayoutMethods(PayoutDetails) fills only the payout slot. Each item converter tags its result
 * with a MethodType and marks it selected when its identifier equals the response's
 * selectedMethod. Missing nested data becomes empty lists, except the wallet list, which can stay
 * null.
 */
package com.peldalio.shared.datasource.network.model.payment.methods;

import com.peldalio.shared.datasource.network.model.common.SavedCardData;
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntent;
import com.peldalio.shared.datasource.network.model.payment.PaymentIntentData;
import com.peldalio.shared.datasource.network.model.payment.PaymentMethodsItem;
import com.peldalio.shared.datasource.network.model.payout.PayoutData;
import com.peldalio.shared.datasource.network.model.payout.PayoutDetails;
import com.peldalio.shared.datasource.network.model.payout.PayoutIntentData;
import com.peldalio.shared.datasource.network.model.payout.PayoutMethodsItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class MethodsExtensionsKt {
    /**
     * A null or exactly zero balance gives an empty list; any other value, including a negative
     * one, gives a single wallet entry.
     */
    @NotNull
    public static final List<CustomerBalance> toCustomerBalances(@Nullable Double d, @Nullable String str) {
        if (d == null || d.doubleValue() == 0.0d) {
            return EmptyList.INSTANCE;
        }
        // The entry is marked selected only when the selected method string equals
        // "SELFSERVE_WALLET". A null selection compares unequal, so nothing is selected.
        CustomerBalance customerBalance = new CustomerBalance(d, "SELFSERVE_WALLET", "https://embed.checkout.example/assets/selfWalletIcon.767086fb.svg", Boolean.valueOf(Intrinsics.areEqual(str, "SELFSERVE_WALLET")), MethodType.CUSTOMER_BALANCE);
        return CollectionsKt.listOf(customerBalance);
    }

    @NotNull
    public static final ExpressMethod toExpressMethod(@NotNull PaymentMethodsItem paymentMethodsItem, boolean z) {
        Intrinsics.checkNotNullParameter(paymentMethodsItem, "<this>");
        ExpressMethod expressMethod = new ExpressMethod(paymentMethodsItem.getPaymentMethod(), paymentMethodsItem.getPaymentMethodName(), Boolean.valueOf(z), paymentMethodsItem.getConfirmationRequired(), paymentMethodsItem.getCheckoutIcons(), MethodType.EXPRESS_METHOD);
        return expressMethod;
    }

    @NotNull
    public static final List<ExpressMethod> toExpressMethods(@NotNull List<PaymentMethodsItem> list, @Nullable String str) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<PaymentMethodsItem> list2 = list;
        // Presizes the result to the input size, or to 10 when the input is not a Collection.
        ArrayList<ExpressMethod> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<PaymentMethodsItem> it = list2.iterator();
        while (it.hasNext()) {
            PaymentMethodsItem item = it.next();
            // Selection is decided per item, so if several items share the selected identifier,
            // all of them are marked selected; if none matches, none is.
            arrayList.add(toExpressMethod(item, Intrinsics.areEqual(str, item.getPaymentMethod())));
        }
        return arrayList;
    }

    @NotNull
    public static final PaymentMethod toPaymentMethod(@NotNull PaymentMethodsItem paymentMethodsItem, boolean z) {
        Intrinsics.checkNotNullParameter(paymentMethodsItem, "<this>");
        PaymentMethod paymentMethod = new PaymentMethod(paymentMethodsItem.getPaymentMethod(), paymentMethodsItem.getPaymentMethodName(), Boolean.valueOf(z), paymentMethodsItem.getConfirmationRequired(), paymentMethodsItem.getCheckoutIcons(), MethodType.PAYMENT_METHOD);
        return paymentMethod;
    }

    @NotNull
    public static final List<PaymentMethod> toPaymentMethods(@NotNull List<PaymentMethodsItem> list, @Nullable String str) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<PaymentMethodsItem> list2 = list;
        ArrayList<PaymentMethod> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<PaymentMethodsItem> it = list2.iterator();
        while (it.hasNext()) {
            PaymentMethodsItem item = it.next();
            // Same pattern as the express list, but each result is tagged PAYMENT_METHOD.
            arrayList.add(toPaymentMethod(item, Intrinsics.areEqual(str, item.getPaymentMethod())));
        }
        return arrayList;
    }

    @NotNull
    public static final PayoutMethod toPayoutMethod(@NotNull PayoutMethodsItem payoutMethodsItem, boolean z) {
        Intrinsics.checkNotNullParameter(payoutMethodsItem, "<this>");
        PayoutMethod payoutMethod = new PayoutMethod(payoutMethodsItem.getPayoutMethod(), payoutMethodsItem.getPayoutMethodName(), Boolean.valueOf(z), payoutMethodsItem.getConfirmationRequired(), payoutMethodsItem.getCheckoutIcons(), MethodType.PAYOUT_METHOD);
        return payoutMethod;
    }

    @NotNull
    public static final List<PayoutMethod> toPayoutMethods(@NotNull List<PayoutMethodsItem> list, @Nullable String str) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<PayoutMethodsItem> list2 = list;
        ArrayList<PayoutMethod> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<PayoutMethodsItem> it = list2.iterator();
        while (it.hasNext()) {
            PayoutMethodsItem item = it.next();
            // Payout items are matched on getPayoutMethod rather than a payment method field.
            arrayList.add(toPayoutMethod(item, Intrinsics.areEqual(str, item.getPayoutMethod())));
        }
        return arrayList;
    }

    @NotNull
    public static final SavedCard toSavedCard(@NotNull SavedCardData savedCardData) {
        Intrinsics.checkNotNullParameter(savedCardData, "<this>");
        Boolean requiresCVV = savedCardData.getRequiresCVV();
        // A null requiresCVV is treated as false. Every card gets a CvvConfig fixed at 3, whatever
        // its brand.
        SavedCard savedCard = new SavedCard(savedCardData.getId(), savedCardData.getBrand(), savedCardData.getLast4(), savedCardData.getExpiryMonth(), savedCardData.getExpiryYear(), savedCardData.getCountry(), savedCardData.getLogo(), Boolean.valueOf(requiresCVV != null ? requiresCVV.booleanValue() : false), new CvvConfig(Integer.valueOf(3)), MethodType.SAVE_CARD);
        return savedCard;
    }

    @NotNull
    public static final List<SavedCard> toSavedCards(@NotNull List<SavedCardData> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<SavedCardData> list2 = list;
        ArrayList<SavedCard> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<SavedCardData> it = list2.iterator();
        while (it.hasNext()) {
            SavedCardData item = it.next();
            // Saved cards take no selection argument, so none is ever marked selected here.
            arrayList.add(toSavedCard(item));
        }
        return arrayList;
    }

    @NotNull
    public static final IntentMethods toPaymentMethods(@NotNull PaymentIntentData paymentIntentData) {
        Intrinsics.checkNotNullParameter(paymentIntentData, "<this>");
        PaymentInformation data = paymentIntentData.getData();
        List<SavedCardData> savedCards = null;
        String selectedMethod = data != null ? data.getSelectedMethod() : null;
        PaymentInformation data2 = paymentIntentData.getData();
        Double wallet;
        // Stays null when data or wallet is missing, which differs from the empty list returned
        // for a zero wallet; consumers may need to handle both.
        List<CustomerBalance> customerBalance = data2 != null && (wallet = data2.getWallet()) != null ? toCustomerBalances(wallet, selectedMethod) : null;
        PaymentInformation data3 = paymentIntentData.getData();
        PaymentIntent intent;
        List<PaymentMethodsItem> paymentMethods3 = data3 != null && (intent = data3.getIntent()) != null ? intent.getPaymentMethods() : null;
        Iterable<PaymentMethodsItem> expressCandidates = paymentMethods3 == null ? EmptyList.INSTANCE : paymentMethods3;
        ArrayList<PaymentMethodsItem> arrayList = new ArrayList<>();
        for (PaymentMethodsItem element : expressCandidates) {
            // Only an explicit TRUE counts as express. Null and false both fall to the regular
            // list below, so each item lands in exactly one of the two lists.
            if (Intrinsics.areEqual(element.getUseForExpressCheckout(), Boolean.TRUE)) {
                arrayList.add(element);
            }
        }
        List<ExpressMethod> expressMethods = toExpressMethods(arrayList, selectedMethod);
        PaymentInformation data4 = paymentIntentData.getData();
        PaymentIntent intent2;
        // Reads the same method list again; the filter below is the exact complement of the
        // express filter.
        List<PaymentMethodsItem> paymentMethods4 = data4 != null && (intent2 = data4.getIntent()) != null ? intent2.getPaymentMethods() : null;
        Iterable<PaymentMethodsItem> regularCandidates = paymentMethods4 == null ? EmptyList.INSTANCE : paymentMethods4;
        ArrayList<PaymentMethodsItem> arrayList2 = new ArrayList<>();
        for (PaymentMethodsItem element2 : regularCandidates) {
            // For example, items flagged true, null and false split into one express method and
            // two regular methods.
            if (!Intrinsics.areEqual(element2.getUseForExpressCheckout(), Boolean.TRUE)) {
                arrayList2.add(element2);
            }
        }
        List<PaymentMethod> paymentMethods5 = toPaymentMethods(arrayList2, selectedMethod);
        PaymentInformation data5 = paymentIntentData.getData();
        if (data5 != null) {
            savedCards = data5.getSavedCards();
        }
        // A missing data object or a missing saved-card list both yield an empty list of cards.
        List<SavedCard> savedCardList = toSavedCards(savedCards == null ? EmptyList.INSTANCE : savedCards);
        // The payout slot is null because a payment intent offers no payout methods.
        IntentMethods intentMethods = new IntentMethods(customerBalance, paymentMethods5, expressMethods, savedCardList, null);
        return intentMethods;
    }

    @NotNull
    public static final IntentMethods toPayoutMethods(@NotNull PayoutDetails payoutDetails) {
        Intrinsics.checkNotNullParameter(payoutDetails, "<this>");
        PayoutData data = payoutDetails.getData();
        List<PayoutMethodsItem> payoutMethods = null;
        String selectedMethod = data != null ? data.getSelectedMethod() : null;
        PayoutData data2 = payoutDetails.getData();
        if (data2 != null) {
            PayoutIntentData payoutIntentData = data2.getIntent();
            if (payoutIntentData != null) {
                payoutMethods = payoutIntentData.getPayoutMethods();
            }
        }
        List<PayoutMethod> payoutMethods3 = toPayoutMethods(payoutMethods == null ? EmptyList.INSTANCE : payoutMethods, selectedMethod);
        // The other four slots are null rather than empty, so code reading a payout result must
        // not assume they are lists.
        IntentMethods intentMethods = new IntentMethods(null, null, null, null, payoutMethods3);
        return intentMethods;
    }
}
