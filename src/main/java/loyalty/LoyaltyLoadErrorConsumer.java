/*
 * Handles a failed loyalty load in one of two ways chosen at construction. Kind 0 shows a
 * translated generic error. Every other kind builds a placeholder account with a zero balance and
 * a Classic tier, and shows it like a real result: the tiers are stored on the presenter, then the
 * card is shown under the user's full name, then progress toward a Silver tier at 100 points.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyAttributes;
import com.ixravel.solosdk.api.models.objects.LoyaltyTier;
import com.ixravel.solosdk.api.models.objects.Tier;
import app.core.AppCache;
import app.core.AuthManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class LoyaltyLoadErrorConsumer implements Consumer {
    public final int kind;
    public final LoyaltyPresenter2 presenter;

    // kind 0 shows a generic error; any other kind falls back to a default "Classic" card
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LoyaltyPresenter2 presenter = this.presenter;
                presenter.view.showError(AppCache.getInstance().translate("an_error_occurred"));
                return;
            }
            default: {
                LoyaltyPresenter2 presenter = this.presenter;
                Objects.requireNonNull(presenter);
                Loyalty loyalty = new Loyalty();
                LoyaltyAttributes loyaltyAttributes = new LoyaltyAttributes();
                LoyaltyTier loyaltyTier = new LoyaltyTier();
                loyaltyTier.setName("Classic");
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                Tier tier = new Tier();
                tier.setName("Classic");
                tier.setStartPoint(0);
                Tier tier2 = new Tier();
                tier2.setName("Silver");
                tier2.setStartPoint(100);
                loyaltyAttributes.setLoyaltyTier(loyaltyTier);
                loyaltyAttributes.setCurrentBalance(0);
                // Only Classic is stored in presenter.tiers. Silver exists only as the progress
                // target passed below.
                presenter.tiers = new ArrayList<>(Arrays.asList(new Tier[]{tier}));
                loyalty.setAttributes(loyaltyAttributes);
                presenter.view.showLoyaltyCard(loyalty, AuthManager.getInstance().getUser().getAttributes().getFirstName() + " " + AuthManager.getInstance().getUser().getAttributes().getLastName());
                // Per showTierProgress(nextTier, currentBalance, ptsToGo, startAt), this means
                // next tier Silver, balance 0, 100−0=100 points to go, starting at 100.
                presenter.view.showTierProgress(tier2, 0, 100, 100);
                return;
            }
        }
    }

    public LoyaltyLoadErrorConsumer(LoyaltyPresenter2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
