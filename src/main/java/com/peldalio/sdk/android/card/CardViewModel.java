/*
 * Fetches a card intent's status from the payment module and publishes it as CardStatus LiveData;
 * the inherited onStatusChanged raises loading and then calls getStatus.
 */
package com.peldalio.sdk.android.card;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.peldalio.sdk.android.base.BaseViewModel;
import com.peldalio.shared.di.PaymentInformationModule;
import com.peldalio.shared.domain.model.CardState;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardViewModel extends BaseViewModel {

    @NotNull
    private final MutableLiveData<CardStatus> _cardStatus = new MutableLiveData<>();

    @NotNull
    public final LiveData<CardStatus> getCardStatus() {
        return _cardStatus;
    }

    @NotNull
    private final PaymentInformationModule paymentModule;
    /**
     * Must be set before getStatus runs; while null, getStatus does nothing and no status is
     * published.
     */
    @Nullable
    private String cardIntentId;

    public CardViewModel(@NotNull PaymentInformationModule paymentModule) {
        this.paymentModule = paymentModule;
    }

    public final void setCardIntentId(@Nullable String cardIntentId) { this.cardIntentId = cardIntentId; }
    @Nullable
    public final String getCardIntentId() { return cardIntentId; }

    @Override
    public void getStatus() {
        if (cardIntentId != null) {
            paymentModule.getPayment().getCardInformation(cardIntentId)
                    .collectCommon(ViewModelKt.getViewModelScope(this), dataState -> {
                CardState cardState = dataState.getData();
                // Emissions without data are skipped, leaving the last published status in place;
                // setValue must run on the main thread.
                if (cardState != null) {
                    _cardStatus.setValue(CardStateListenerKt.toCardStatus(cardState));
                }
                // The callback is a Kotlin function, so it has to return Unit.
                return Unit.INSTANCE;
            });
        }
    }

}
