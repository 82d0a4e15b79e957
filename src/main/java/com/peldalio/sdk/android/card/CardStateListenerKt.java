/*
 * Maps a shared-layer CardState onto the parcelable CardStatus: success and failure wrap a
 * converted CardResult, while errors keep their message list.
 */
package com.peldalio.sdk.android.card;

import com.peldalio.shared.domain.model.CardState;

import org.jetbrains.annotations.NotNull;

public final class CardStateListenerKt {

    @NotNull
    public static final CardStatus toCardStatus(@NotNull CardState cardState) {
        CardStatus status;
        if (cardState instanceof CardState.Success) {
            status = new CardStatus.Success(CardResultKt.toCardResult(((CardState.Success) cardState).getCardResult()));
        } else if (cardState instanceof CardState.Failed) {
            status = new CardStatus.Failed(CardResultKt.toCardResult(((CardState.Failed) cardState).getCardResult()));
        } else if (cardState instanceof CardState.Error) {
            status = new CardStatus.Error(((CardState.Error) cardState).getErrors());
        } else {
            status = CardStatus.Unknown.INSTANCE;
        }
        return status;
    }

}
