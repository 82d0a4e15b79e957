/*
 * Holds the card flow's status, result type and card intent id in a ViewModel so they outlive
 * configuration changes of the hosting screen; each value starts null and changes only through its
 * setter, so readers must handle null until the flow has set it.
 */
package com.peldalio.sdk.android.card;

import androidx.lifecycle.ViewModel;

import com.peldalio.sdk.android.result.ResultType;

import org.jetbrains.annotations.Nullable;

public final class CardActivityViewModel extends ViewModel {

    @Nullable
    private CardStatus cardStatus;
    @Nullable
    private ResultType resultType;
    @Nullable
    private String cardIntentId;

    @Nullable
    public final CardStatus getCardStatus() { return this.cardStatus; }
    @Nullable
    public final ResultType getResultType() { return this.resultType; }

    public final void setCardStatus(@Nullable CardStatus cardStatus) { this.cardStatus = cardStatus; }
    public final void setResultType(@Nullable ResultType resultType) { this.resultType = resultType; }
    public final void setCardIntentId(@Nullable String cardIntentId) { this.cardIntentId = cardIntentId; }
    @Nullable
    public final String getCardIntentId() { return cardIntentId; }

}
