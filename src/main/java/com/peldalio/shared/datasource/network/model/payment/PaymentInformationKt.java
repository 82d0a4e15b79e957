/*
 * Converts a PaymentInformation response into the PaymentState the app acts on, choosing the state
 * from the nextAction string. Known actions produce Success, RequireExtraAction, Redirect or
 * Failed, and each of these carries the original PaymentInformation. A null or unrecognized action
 * yields the shared Unknown instance. Nested action data is read step by step, so a missing piece
 * becomes an empty list or an empty URL rather than an exception.
 */
package com.peldalio.shared.datasource.network.model.payment;

import com.peldalio.shared.datasource.network.model.Redirect;
import com.peldalio.shared.domain.extensions.CommonExtensionsKt;
import com.peldalio.shared.domain.model.PaymentState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.json.JsonElement;

import kotlin.collections.EmptyList;

public final class PaymentInformationKt {
    @NotNull
    public static final PaymentState toPaymentState(@NotNull PaymentInformation paymentInformation) {
        Intrinsics.checkNotNullParameter(paymentInformation, "<this>");
        String nextAction = paymentInformation.getNextAction();
        if (nextAction != null) {
            // Matching is exact and case-sensitive, so "confirmation" or any other spelling falls
            // through to Unknown below.
            switch (nextAction) {
                case "CONFIRMATION":
                    return new PaymentState.Success(paymentInformation);
                case "EXTERNAL_ACTION": {
                    List<JsonElement> messages = null;
                    PaymentActionData actionData = paymentInformation.getActionData();
                    if (actionData != null) {
                        Transaction transaction = actionData.getTransaction();
                        if (transaction != null) {
                            messages = transaction.getExternalActionMessage();
                        }
                    }
                    // Messages come from actionData.transaction.externalActionMessage. If any link
                    // in that chain is null, the state gets an empty list, and toStringContent
                    // turns the JSON elements into strings.
                    List<String> stringContent = CommonExtensionsKt.toStringContent(messages == null ? EmptyList.INSTANCE : messages);
                    return new PaymentState.RequireExtraAction(stringContent, paymentInformation);
                }
                case "REDIRECT": {
                    PaymentActionData actionData2 = paymentInformation.getActionData();
                    String str = null;
                    if (actionData2 != null) {
                        Redirect redirect = actionData2.getRedirect();
                        if (redirect != null) {
                            str = redirect.getRedirectUrl();
                        }
                    }
                    // A missing redirect becomes an empty string, so Redirect always receives a
                    // non-null URL and callers must treat "" as having no destination.
                    if (str == null) {
                        str = "";
                    }
                    return new PaymentState.Redirect(paymentInformation, str);
                }
                // INLINE_FAILED and FAILED are handled identically, reading the same transaction
                // messages as the external-action case.
                case "INLINE_FAILED":
                case "FAILED": {
                    List<JsonElement> messages = null;
                    PaymentActionData actionData3 = paymentInformation.getActionData();
                    Transaction transaction3;
                    if (actionData3 != null && (transaction3 = actionData3.getTransaction()) != null) {
                        messages = transaction3.getExternalActionMessage();
                    }
                    if (messages == null) {
                        messages = EmptyList.INSTANCE;
                    }
                    return new PaymentState.Failed(paymentInformation, CommonExtensionsKt.toStringContent(messages));
                }
            }
            // Reached only for a non-null action that matched no case.
            return PaymentState.Unknown.INSTANCE;
        }
        return PaymentState.Unknown.INSTANCE;
    }
}
