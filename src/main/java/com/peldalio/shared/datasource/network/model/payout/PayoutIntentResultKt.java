/*
 * Turns a payout response into the PayoutState the rest of the code acts on, choosing the state
 * from the next-action string alone. Extra-action and failed states carry the transaction's
 * external-action messages, flattened to strings by toStringContent; a redirect state carries the
 * redirect URL; confirmation becomes success; and a missing or unrecognised action becomes the
 * shared Unknown instance. Missing nested data never throws: absent messages become an empty list
 * and an absent URL becomes an empty string.
 */
package com.peldalio.shared.datasource.network.model.payout;

import com.peldalio.shared.datasource.network.model.Redirect;
import com.peldalio.shared.domain.extensions.CommonExtensionsKt;
import com.peldalio.shared.domain.model.PayoutState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PayoutIntentResultKt {

    @NotNull
    public static final PayoutState toPayoutState(@NotNull PayoutData payoutData) {
        String errorMessage = null;
        List<JsonElement> externalActionMessage = null;
        Intrinsics.checkNotNullParameter(payoutData, "<this>");
        String nextAction = payoutData.getNextAction();
        // With no action the state can't be judged, so Unknown is returned here before the switch,
        // which would throw on a null string.
        if (nextAction == null) {
            return PayoutState.Unknown.INSTANCE;
        }
        switch (nextAction) {
            case "PENDING_APPROVAL":
            // Approval-pending and external-action responses are handled alike, as a state where
            // the user must do something more, described by the message list.
            case "EXTERNAL_ACTION": {
                PayoutActionData actionData = payoutData.getActionData();
                if (actionData != null) {
                    PayoutTransactionData transaction = actionData.getTransaction();
                    if (transaction != null) {
                        externalActionMessage = transaction.getExternalActionMessage();
                    }
                }
                if (externalActionMessage == null) {
                    externalActionMessage = CollectionsKt.emptyList();
                }
                return new PayoutState.RequireExtraAction(CommonExtensionsKt.toStringContent(externalActionMessage), payoutData);
            }
            case "INLINE_FAILED":
            case "FAILED": {
                PayoutActionData actionData2 = payoutData.getActionData();
                if (actionData2 != null) {
                    PayoutTransactionData transaction2 = actionData2.getTransaction();
                    if (transaction2 != null) {
                        externalActionMessage = transaction2.getExternalActionMessage();
                    }
                }
                if (externalActionMessage == null) {
                    externalActionMessage = CollectionsKt.emptyList();
                }
                return new PayoutState.Failed(payoutData, CommonExtensionsKt.toStringContent(externalActionMessage));
            }
            case "REDIRECT": {
                PayoutActionData actionData3 = payoutData.getActionData();
                if (actionData3 != null) {
                    Redirect redirect = actionData3.getRedirect();
                    if (redirect != null) {
                        errorMessage = redirect.getRedirectUrl();
                    }
                }
                // A redirect response without a URL still yields a Redirect state, carrying an
                // empty string as its URL.
                if (errorMessage == null) {
                    errorMessage = "";
                }
                return new PayoutState.Redirect(payoutData, errorMessage);
            }
            case "CONFIRMATION":
                return new PayoutState.Success(payoutData);
            default:
                return PayoutState.Unknown.INSTANCE;
        }
    }
}
