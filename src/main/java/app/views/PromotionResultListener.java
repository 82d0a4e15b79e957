/*
 * Receives the fragment result posted back to the promotions screen and acts on its action value.
 * For avail it tracks the event and records the campaign and its promotion in AppCache. An
 * item-type promotion then needs its menu item loaded: a loading dialog is shown, and the fetch
 * reply goes to PromotionClaimCallback. Other promotion types report success at once. Any other
 * action reports failure, and a bundle without an action key changes nothing.
 */
package app.views;

import android.os.Bundle;

import analytics.AnalyticsManager;

import androidx.fragment.app.FragmentKt;

import app.core.AppCache;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import com.ixravel.promotions.views.PromotionsFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import kotlin.jvm.functions.Function2;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.ItemRepository;

import kotlin.Unit;

public final class PromotionResultListener extends Lambda implements Function2 {

    public final Campaign campaign;

    public final PromotionsFragment fragment;

    public PromotionResultListener(PromotionsFragment fragment, Campaign campaign) {
        super(2);
        this.fragment = fragment;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String key = (String)p1;
        Bundle result = (Bundle)p2;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(result, "bundle");
        // Clears the result listener registered under the empty key before any branch runs.
        FragmentKt.clearFragmentResultListener(this.fragment, "");
        if (result.containsKey("action")) {
            if (Intrinsics.areEqual(result.getString("action"), "avail") == true) {
                if (AppConfig.isTrackingEnabled()) {
                    MixpanelAPI mixInstance = AnalyticsManager.mixpanel;
                    if (mixInstance != null && !mixInstance.hasOptedOutTracking()) {
                        mixInstance.track("apply_promo", null);
                    }
                }
                AppCache.getInstance().setCampaignPromo(this.campaign);
                AppCache.getInstance().setCampaignPromotion(this.campaign.getPromotion());
                String type = null;
                if (this.campaign.getPromotion() != null && this.campaign.getPromotion().getAttributes() != null) {
                    type = this.campaign.getPromotion().getAttributes().getType();
                }
                // The comparison ignores case, so Item or ITEM also match. A null type, from a
                // missing promotion or attributes, does not match and reports success directly.
                if (kotlin.text.StringsKt.equals(type, "item", true)) {
                    this.fragment.showLoadingDialog();
                    PromotionsFragment fragment = this.fragment;
                    Campaign campaign = this.campaign;
                    // Load the promoted menu item before adding it to the cart
                    if (campaign != null) {
                        Promotion promotion = campaign.getPromotion();
                        if (promotion != null) {
                            // PromotionClaimCallback keeps the promotion, campaign and fragment,
                            // so the reply can fill in the item and report back to this screen.
                            ItemRepository.getInstance().fetchMenuItem(promotion.getAttributes().getItemId(), new PromotionClaimCallback(promotion, campaign, fragment));
                        }
                    }
                } else {
                    PromotionsFragment.onPromotionResult(this.fragment, true);
                }
            } else {
                // Any action other than avail, including a null value, reports the result as
                // false.
                PromotionsFragment.onPromotionResult(this.fragment, false);
            }
        }
        return Unit.INSTANCE;
    }
}
