/*
 * Handles the server reply to a request for the menu item behind an item-type promotion. On
 * success it turns the first entry of the data array into a MenuItem, applies the promotion's
 * quantity and price, and records the item in AppCache. It then reports success to the fragment.
 * An empty array or a parse error goes through onError, which shows a message on the fragment
 * instead.
 */
package app.views;

import app.core.ErrorHandler;

import analytics.AnalyticsManager;

import app.core.AppCache;

import com.ixravel.promotions.data.CampaignToAdd;
import com.ixravel.promotions.views.PromotionsFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.Promotion;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import json.GsonProvider;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

import app.network.ResponseCallback;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PromotionClaimCallback implements ResponseCallback {

    public final Campaign campaign;

    public final Promotion promotion;

    public final PromotionsFragment fragment;

    public PromotionClaimCallback(Promotion promotion, Campaign campaign, PromotionsFragment fragment) {
        this.promotion = promotion;
        this.campaign = campaign;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(@NotNull Object o) {
        try {
            // Expects the reply, as text, to be a JSON object with a data array. A missing key or
            // malformed text throws JSONException and ends in onError.
            JSONArray data = new JSONObject(o.toString()).getJSONArray("data");
            if (data.length() > 0) {
                // Only the first element is used; any further entries are ignored.
                Object fromJson = GsonProvider.getGson().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                ((MenuItem) fromJson).setPromo(true);
                Number itemQuantity = this.promotion.getAttributes().getItemQuantity();
                Intrinsics.checkNotNullExpressionValue(itemQuantity, "promotion.attributes.itemQuantity");
                // A positive promotion quantity becomes the item's quantity, so 3 gives 3. Zero or
                // a negative value falls back to 1.
                if (itemQuantity.intValue() > 0) {
                    MenuItemAttributes attributes = ((MenuItem)fromJson).getAttributes();
                    Number promotionQuantity = this.promotion.getAttributes().getItemQuantity();
                    Intrinsics.checkNotNullExpressionValue(promotionQuantity, "promotion.attributes.itemQuantity");
                    attributes.setQuantity(promotionQuantity.intValue());
                } else {
                    ((MenuItem)fromJson).getAttributes().setQuantity(1);
                }
                // storeId stays null when no order store is set, and is passed to toCdn as null.
                String storeId = null;
                if (AppCache.getInstance().getOrderStore() != null) {
                    storeId = AppCache.getInstance().getOrderStore().getId();
                }
                MenuItemAttributes attributes = ((MenuItem)fromJson).getAttributes();
                Number itemPrice = this.promotion.getAttributes().getItemPrice();
                Intrinsics.checkNotNullExpressionValue(itemPrice, "promotion.attributes.itemPrice");
                // The item's own price is replaced by the promotion's price.
                attributes.setPrice(itemPrice.doubleValue());
                ((MenuItem)fromJson).toCdn(storeId);
                String str = "apply_promo";
                // The apply_promo event is sent only when tracking is enabled in config, the
                // Mixpanel instance exists and the user has not opted out.
                if (AppConfig.isTrackingEnabled()) {
                    MixpanelAPI tracker = AnalyticsManager.mixpanel;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track(str, null);
                    }
                }
                // An item that needs no customization and is not a combo is stored directly as the
                // campaign's promotion item. Otherwise the campaign, its promotion and the item
                // are stored together as a CampaignToAdd.
                if (!((MenuItem)fromJson).isMustBeCustomized() && !((MenuItem)fromJson).isCombo) {
                    AppCache.getInstance().setCampaignPromo(this.campaign);
                    AppCache.getInstance().setCampaignPromotion(this.campaign.getPromotion());
                    AppCache.getInstance().setCampaignPromotionMenuItem((MenuItem)fromJson);
                } else {
                    CampaignToAdd campaignToAdd = new CampaignToAdd(this.campaign, this.campaign.getPromotion(), (MenuItem)fromJson);
                    AppCache.getInstance().setCampaignToAddItem(campaignToAdd);
                }
                PromotionsFragment.onPromotionResult(this.fragment, true);
                return;
            }
            // An empty data array counts as failure. The empty string is not a JSONObject, so this
            // ends in the not-eligible message.
            onError("");
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception is not a JSONObject either, so it also ends in the not-eligible
            // message.
            this.onError(e);
        }
    }

    @Override
    public final void onError(@NotNull Object o) {
        String detail;
        Intrinsics.checkNotNullParameter(o, "o");
        ErrorHandler.logError(o);
        // Only a JSONObject can carry a server error detail. Every other value is just logged and
        // ends in the not-eligible message below.
        if (o instanceof JSONObject) {
            try {
                // get throws JSONException when there is no error key, which skips to the
                // not-eligible message.
                Object error = ((JSONObject)o).get("error");
                detail = AppCache.getInstance().translate("an_error_occurred");
                // An error object supplies its own detail, and an error array supplies the detail
                // of its first element. Any other type keeps the translated generic text.
                if (error instanceof JSONObject) {
                    detail = ((JSONObject)error).getString("detail");
                } else {
                    if (error instanceof JSONArray) {
                        detail = ((JSONArray)error).getJSONObject(0).getString("detail");
                    }
                }
                PromotionsFragment fragment = this.fragment;
                Intrinsics.checkNotNullExpressionValue(detail, "detail");
                PromotionsFragment.showErrorMessage(fragment, detail);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String message = AppCache.getInstance().translateWithFallback("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion.");
        Intrinsics.checkNotNullExpressionValue(message, "getInstance().getTransla\u2026                        )");
        PromotionsFragment.showErrorMessage(this.fragment, message);
    }
}
