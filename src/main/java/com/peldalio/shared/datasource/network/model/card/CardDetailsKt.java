/*
 * Maps card details onto the domain CardState by reading data.actionData.status. "SUCCESSFUL"
 * gives Success, and "FAILED" or "INLINE_FAILED" give Failed; each carries the CardIntentResult
 * built from the same details. Any other status, or a missing data, action data or status, gives
 * Unknown.
 */
package com.peldalio.shared.datasource.network.model.card;

import com.peldalio.shared.domain.model.CardState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardDetailsKt {
    @NotNull
    public static final CardState toCardState(@NotNull CardDetails cardDetails) {
        String status;
        CardActionData actionData;
        Intrinsics.checkNotNullParameter(cardDetails, "<this>");
        CardData data = cardDetails.getData();
        if (data == null || (actionData = data.getActionData()) == null || (status = actionData.getStatus()) == null) {
            return CardState.Unknown.INSTANCE;
        }
        // Each case number is the hashCode of the literal tested on its line. The equals check
        // still runs because different strings can share a hash, and a mismatch falls back to
        // Unknown.
        switch (status.hashCode()) {
            case -2122841949:
                return !status.equals("INLINE_FAILED") ? CardState.Unknown.INSTANCE : new CardState.Failed(CardIntentResultKt.toCardIntentResult(cardDetails));
            case -248539494:
                return !status.equals("SUCCESSFUL") ? CardState.Unknown.INSTANCE : new CardState.Success(CardIntentResultKt.toCardIntentResult(cardDetails));
            case 2066319421:
                return !status.equals("FAILED") ? CardState.Unknown.INSTANCE : new CardState.Failed(CardIntentResultKt.toCardIntentResult(cardDetails));
            default:
                return CardState.Unknown.INSTANCE;
        }
    }
}
