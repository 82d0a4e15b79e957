/*
 * Loads the loyalty account and turns it into the card and tier-progress display. As a
 * SingleOnSubscribe it starts the loyalty fetch, and a LoyaltyCallback completes the emitter. As a
 * Consumer it receives a Pair of loyalty and tier list, stores the tiers on the presenter, shows
 * the card under the user's full name, and picks which tier the progress bar points at from the
 * balance.
 */
package loyalty;

import android.util.Pair;

import app.network.ApiClient;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;
import app.core.AuthManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LoyaltyDataConsumer implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.core.SingleOnSubscribe {
    public final LoyaltyPresenter2 presenter;

    @Override
    public final void accept(Object obj) {
        LoyaltyPresenter2 presenter = this.presenter;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(presenter);
        List<Tier> second = (List<Tier>) pair.second;
        Loyalty first = (Loyalty) pair.first;
        presenter.tiers = second;
        int currentBalance = first.getAttributes().getCurrentBalance();
        // The filter keeps tiers whose end point is at least the balance, in list order.
        // blockingGet returns at once because the source is an in-memory list.
        List<Tier> value = (List<Tier>) io.reactivex.rxjava3.core.Observable.fromIterable(second).filter(new TierBalancePredicate(currentBalance)).toList().blockingGet();
        presenter.view.showLoyaltyCard(first, AuthManager.getInstance().getUser().getAttributes().getFirstName() + " " + AuthManager.getInstance().getUser().getAttributes().getLastName());
        // balance is past every tier: stay on the last one
        if (value.size() <= 0 && second.size() >= 1) {
            value = new ArrayList<>();
            value.add(second.get(second.size() - 1));
        }
        // Example with Classic 0–99, Silver 100–499 and Gold 500–999. A balance of 150 keeps
        // [Silver, Gold], so the target becomes Gold, size is 500−150=350 and startPoint is 500. A
        // balance of 600 keeps [Gold], so size stays 0. A balance of 1200 keeps nothing and uses
        // the last tier.
        Tier tier = value.size() >= 1 ? value.get(0) : null;
        int size = 0;
        if (value.size() > 1) {
            Tier tier2 = value.get(1);
            size = tier2.getStartPoint() - first.getAttributes().getCurrentBalance();
            tier = tier2;
        }
        // With no tiers at all, tier stays null and the progress starts at 0.
        int startPoint = tier != null ? tier.getStartPoint() : 0;
        presenter.view.showTierProgress(tier, currentBalance, size, startPoint);
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        Objects.requireNonNull(presenter);
        // This runs when the Single is subscribed, and LoyaltyCallback delivers the result or
        // error to the emitter.
        ApiClient.getInstance().fetchLoyalty(androidx.activity.j_2.currentUserId(), new LoyaltyCallback(emitter));
    }

    public LoyaltyDataConsumer(LoyaltyPresenter2 presenter) {
        this.presenter = presenter;
    }
}
