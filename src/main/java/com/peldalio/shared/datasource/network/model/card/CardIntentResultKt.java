/*
 * Builds a CardIntentResult from card details. The id comes from data.cardIntent, the status from
 * data.actionData and the brand settings from data.brandSettings; each is null when any link on
 * its path is null. Brand settings are converted through BrandSettingsDataKt.toModel together with
 * the intent's hideHeader and hideAmountSidebar flags, which stay null when the intent or the flag
 * is absent.
 */
package com.peldalio.shared.datasource.network.model.card;

import com.peldalio.shared.datasource.network.model.BrandSettingsData;
import com.peldalio.shared.datasource.network.model.BrandSettingsDataKt;
import com.peldalio.shared.datasource.network.model.BrandSettingsModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardIntentResultKt {
    @NotNull
    public static final CardIntentResult toCardIntentResult(@NotNull CardDetails cardDetails) {
        String id;
        String status;
        Boolean bool;
        BrandSettingsData brandSettings;
        CardActionData actionData;
        Intrinsics.checkNotNullParameter(cardDetails, "<this>");
        Boolean hideAmountSidebar = null;
        CardData cardData = cardDetails.getData();
        CardIntent cardIntent = cardData != null ? cardData.getCardIntent() : null;
        if (cardIntent != null) {
            id = cardIntent.getId();
        } else {
            id = null;
        }
        CardData data = cardDetails.getData();
        if (data != null && (actionData = data.getActionData()) != null) {
            status = actionData.getStatus();
        } else {
            status = null;
        }
        CardData data2 = cardDetails.getData();
        if (data2 != null && (brandSettings = data2.getBrandSettings()) != null) {
            // The check just above proved getData() non-null, so it is called again here without
            // another check.
            CardIntent cardIntent2 = cardDetails.getData().getCardIntent();
            Boolean hideHeader = (cardIntent2 == null || (bool = cardIntent2.getHideHeader()) == null) ? null : Boolean.valueOf(bool.booleanValue());
            CardIntent cardIntent3 = cardDetails.getData().getCardIntent();
            if (!(cardIntent3 == null || (bool = cardIntent3.getHideAmountSidebar()) == null)) {
                hideAmountSidebar = bool;
            }
            return new CardIntentResult(id, status, BrandSettingsDataKt.toModel(brandSettings, hideHeader, hideAmountSidebar));
        }
        // Mask 4 makes the defaults constructor null the brand-settings argument, so this result
        // carries only id and status.
        return new CardIntentResult(id, status, (BrandSettingsModel) null, 4, (DefaultConstructorMarker) null);
    }
}
