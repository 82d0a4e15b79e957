/*
 * Converts a network CardIntentResult into the SDK's CardResult, copying id and status and mapping
 * brand settings only when they are present.
 */
package com.peldalio.sdk.android.card;

import com.peldalio.sdk.android.model.BrandSettingsKt;
import com.peldalio.shared.datasource.network.model.BrandSettingsModel;
import com.peldalio.shared.datasource.network.model.card.CardIntentResult;

import org.jetbrains.annotations.NotNull;

public final class CardResultKt {

    @NotNull
    public static final CardResult toCardResult(@NotNull CardIntentResult cardIntentResult) {
        BrandSettingsModel brandSettingsModel = cardIntentResult.getBrandSettings();
        // A missing brand settings model becomes a null field rather than an error, so CardResult
        // consumers must accept null there.
        return new CardResult(
                cardIntentResult.getId(),
                cardIntentResult.getStatus(),
                brandSettingsModel != null
                        ? BrandSettingsKt.toBrandSettings(brandSettingsModel)
                        : null
        );
    }

}
