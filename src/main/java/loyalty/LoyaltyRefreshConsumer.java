/*
 * Fetches the tier list and tracks subscriptions for the loyalty presenter. As a SingleOnSubscribe
 * it requests tiers from the loyalty service for the configured id, and a TierListCallback
 * completes the emitter. As a Consumer it receives a Disposable and adds it to presenter.subject.
 * Both kinds do the same thing.
 */
package loyalty;

import app.network.ApiClient;
import network.ApiConfig;
import service.LoyaltyService;

import java.util.Objects;

public final class LoyaltyRefreshConsumer implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.core.SingleOnSubscribe {
    public final int kind;
    public final LoyaltyPresenter2 presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LoyaltyPresenter2 presenter = this.presenter;
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
                // Each subscription's Disposable is handed to presenter.subject as soon as it is
                // created.
                presenter.subject.add(disposable);
                return;
            }
            default: {
                LoyaltyPresenter2 presenter = this.presenter;
                io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
                presenter.subject.add(disposable);
                return;
            }
        }
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.SingleEmitter emitter) {
        Objects.requireNonNull(presenter);
        ApiClient client = ApiClient.getInstance();
        TierListCallback callback = new TierListCallback(emitter);
        // client.service is cast to LoyaltyService, and enqueue runs the tier request and reports
        // back to the callback.
        client.enqueue(((LoyaltyService) client.service).getTiers(ApiConfig.instance.getId()), callback);
    }

    public LoyaltyRefreshConsumer(LoyaltyPresenter2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }
}
