/*
 * Wraps the transactions request for one page as a Single source: on subscribe it queues the call
 * through the shared network client and hands the presenter and the emitter to the callback, which
 * finishes the Single; nothing is emitted here directly.
 */
package tiers;

import app.network.ApiClient;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import loyalty.LoyaltyFetchCallback;
import loyalty.LoyaltyPresenter2;
import service.LoyaltyService;

/**
 * Loads one page of the signed-in customer's points transactions; LoyaltyFetchCallback emits
 * the transactions that carry an amount.
 */
public final class TierListSource implements SingleOnSubscribe {

    public final LoyaltyPresenter2 presenter;
    public final int page;

    public TierListSource(LoyaltyPresenter2 presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        ApiClient client = ApiClient.getInstance();
        // The customer id is read at subscribe time, so each subscription asks for whoever is
        // signed in then.
        client.enqueue(((LoyaltyService) client.service).getTransactions(androidx.activity.j_2.currentUserId(), page),
                new LoyaltyFetchCallback(presenter, emitter));
    }
}
