/*
 * Keeps the loaded notifications and the last page count as shared state that the view can read
 * directly. loadNotifications fills or extends that list, and deleteNotification and
 * clearNotifications change it after the backend confirms. markAsRead changes it at once.
 * Customer-scoped calls first look up the signed-in user's id and skip the request when there is
 * none. Failures show the server's "detail" text or a translated message.
 */
package presenters;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ApiClient;
import app.network.CampaignService;
import app.network.NotificationService;
import app.network.ResponseCallback;
import json.GsonProvider;

/**
 * Pages the signed-in customer's notifications from the backend and applies read, delete and
 * clear-all to it, reporting to the inbox screen.
 */
public final class NotificationsPresenterImpl implements NotificationsPresenter {

    /**
     * Public so the view can read them; the same list instance is passed to each
     * onNotificationsLoaded call.
     */
    public final NotificationsView view;
    public final LinkedList<Notification> notifications = new LinkedList<>();
    /**
     * Starts at 1 and is replaced by each successful page load.
     */
    public int lastPage = 1;

    public NotificationsPresenterImpl(NotificationsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * A new service proxy is created for each request.
     */
    private static NotificationService service() {
        return ApiClient.Companion.create(NotificationService.class);
    }

    private static String customerId() {
        AuthManager auth = AuthManager.getInstance();
        // Null when no user is signed in.
        return auth.getCurrentUser() != null ? auth.getCurrentUser().getId() : null;
    }

    private String errorText(Object error) {
        // Uses the body's error.detail when it is a non-empty text; anything else, including a
        // non-JSON error, falls back to the translated generic message.
        if (error instanceof JSONObject) {
            JSONObject detail = ((JSONObject) error).optJSONObject("error");
            if (detail != null && detail.optString("detail").length() > 0) {
                return detail.optString("detail");
            }
        }
        return AppCache.getInstance().translate("an_error_occurred");
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadNotifications(int page) {
        String customerId = customerId();
        // Signed out: the list is emptied and reported as one page, with no request.
        if (customerId == null) {
            notifications.clear();
            view.onNotificationsLoaded(notifications, 1);
            return;
        }
        ApiClient.enqueue(service().getNotifications(customerId, page), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject body = (JSONObject) data;
                JSONArray items = body.optJSONArray("data");
                JSONObject meta = body.optJSONObject("meta");
                // A missing meta block or "last-page" counts as 1.
                lastPage = meta != null ? meta.optInt("last-page", 1) : 1;
                // Page 1 or below replaces the list; later pages are appended without checking
                // ids, so loading the same page twice adds its items twice.
                if (page <= 1) {
                    notifications.clear();
                }
                for (int i = 0; items != null && i < items.length(); i++) {
                    notifications.add(GsonProvider.getGson().fromJson(items.optJSONObject(i).toString(), Notification.class));
                }
                view.onNotificationsLoaded(notifications, lastPage);
            }

            @Override
            public void onError(Object error) {
                // The unchanged list and page count go to the view before the alert.
                view.onNotificationsLoaded(notifications, lastPage);
                view.showAlert(errorText(error));
            }
        });
    }

    @Override
    public int getLastPage() {
        return lastPage;
    }

    @Override
    public LinkedList<Notification> getNotifications() {
        return notifications;
    }

    @Override
    public Notification getNotification(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < notifications.size() ? notifications.get(position) : null;
    }

    @Override
    public void markAsRead(String id) {
        if (id == null) {
            return;
        }
        // The local flag is set before the request, so the inbox shows the item as read at once;
        // nothing here clears it if the request fails.
        for (Notification notification : notifications) {
            if (id.equals(notification.getId())) {
                notification.setRead(true);
            }
        }
        ApiClient.enqueue(service().markAsRead(id), error -> { });
    }

    @Override
    public void deleteNotification(int position) {
        Notification notification = getNotification(position);
        if (notification == null || notification.getId() == null) {
            return;
        }
        // The notification object is captured now, so the removal below takes out that item even
        // if positions shift before the answer.
        ApiClient.enqueue(service().deleteNotification(notification.getId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                notifications.remove(notification);
                view.onNotificationDeleted();
            }

            @Override
            public void onError(Object error) {
                view.showAlert(errorText(error));
            }
        });
    }

    @Override
    public void clearNotifications() {
        String customerId = customerId();
        // Signed out: no request; the view just gets the current list again.
        if (customerId == null) {
            view.onNotificationsLoaded(notifications, lastPage);
            return;
        }
        ApiClient.enqueue(service().deleteAll(customerId), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                notifications.clear();
                // After a clear there is nothing left to page, so the count goes back to 1.
                lastPage = 1;
                view.onNotificationsLoaded(notifications, lastPage);
            }

            @Override
            public void onError(Object error) {
                view.onNotificationsLoaded(notifications, lastPage);
                view.showAlert(errorText(error));
            }
        });
    }

    @Override
    public void loadDigitalCoupon(String code) {
        ApiClient.enqueue(ApiClient.Companion.create(CampaignService.class).getCampaign(code), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject campaign = ((JSONObject) data).optJSONObject("data");
                if (campaign == null) {
                    // A response without "data" is handled as an error; errorText then usually
                    // falls back to the generic message.
                    onError(data);
                    return;
                }
                view.openDigitalCoupon(GsonProvider.getGson().fromJson(campaign.toString(), Campaign.class));
            }

            @Override
            public void onError(Object error) {
                view.showAlert(errorText(error));
            }
        });
    }

    @Override
    public void loadNotification(String id) {
        ApiClient.enqueue(service().getNotification(id), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject item = ((JSONObject) data).optJSONObject("data");
                Notification notification = item == null ? null
                        : GsonProvider.getGson().fromJson(item.toString(), Notification.class);
                // Nothing is shown when the notification or its data is missing.
                if (notification != null && notification.getNotifData() != null) {
                    view.onNotifDataReceived(notification.getNotifData());
                }
            }

            @Override
            public void onError(Object error) {
                view.showAlert(errorText(error));
            }
        });
    }
}
