package loyalty;

import api.ApiClient;
import network.ApiConfig;
import service.LoyaltyService;

import java.util.Objects;

/**
 * Both kinds do the same thing: add the received subscription to the presenter's subject.
 */
public final class LoyaltyRefreshConsumer implements up.b_2, rp.p {
    public final int kind;
    public final LoyaltyPresenter2 presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LoyaltyPresenter2 presenter = this.presenter;
                sp.b_2 disposable = (sp.b_2) obj;
                presenter.subject.b(disposable);
                return;
            }
            default: {
                LoyaltyPresenter2 presenter = this.presenter;
                sp.b_2 disposable = (sp.b_2) obj;
                presenter.subject.b(disposable);
                return;
            }
        }
    }

    @Override
    public final void b(rp.n_2 emitter) {
        Objects.requireNonNull(presenter);
        ApiClient client = ApiClient.getInstance();
        TierListCallback callback = new TierListCallback(emitter);
        // Requests tiers for the configured id; TierListCallback sorts them and emits the list to
        // this emitter.
        client.enqueue(((LoyaltyService) client.service).getTiers(ApiConfig.instance.getId()), callback);
    }

    public LoyaltyRefreshConsumer(LoyaltyPresenter2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
