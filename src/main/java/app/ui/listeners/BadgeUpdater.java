package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ResponseCallback;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import config.AppConfig;
import presenters.MainPresenter;
import presenters.MainPresenterView;
import repository.ItemRepository;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the cart and notification badges of a {@link MainPresenterView} current; it registers
 * itself as the view's presenter.
 */
public class BadgeUpdater implements MainPresenter {
    public final MainPresenterView view;

    public BadgeUpdater(MainPresenterView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refresh() {
        view.updateCartCount(AppCache.getInstance().getCartItemCount());
        view.onRefreshFinished();
    }

    /** A guest has no notifications, so the badge is cleared without a request. */
    @Override
    public void refreshNotifications() {
        AuthManager auth = AuthManager.getInstance();
        if (!auth.isLoggedIn() || auth.getId() == null) {
            view.updateNotificationBadge(0);
            return;
        }
        String url = AppConfig.getBaseUrl() + "customers/" + auth.getId() + "/notifications?page=1";
        ItemRepository.getInstance().get(url, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONArray list = data instanceof JSONObject ? ((JSONObject) data).optJSONArray("data") : null;
                view.updateNotificationBadge(list == null ? 0 : list.length());
            }

            @Override
            public void onError(Object error) {
                view.onMessageReceived(String.valueOf(error));
            }
        });
    }

    /** Asks the customer to rate the order that just reached them, through the rating notification. */
    public void showRatingPrompt() {
        Context context = AuthManager.context;
        context.sendBroadcast(new Intent(context, AppRatingBroadcastReceiver.class));
    }
}
