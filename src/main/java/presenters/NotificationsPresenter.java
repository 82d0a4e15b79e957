package presenters;

import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

/**
 * Loads and changes the signed-in customer's notifications for the inbox screen.
 */
public interface NotificationsPresenter {

    void start();

    /** Loads a page (1-based); page 1 replaces what was loaded before. */
    void loadNotifications(int page);

    int getLastPage();

    /** The notifications loaded so far, in display order. */
    LinkedList<Notification> getNotifications();

    /** The notification at this list position, or null. */
    Notification getNotification(int position);

    void markAsRead(String id);

    /** Deletes the notification at this list position; the view hears onNotificationDeleted. */
    void deleteNotification(int position);

    /** Deletes every notification; the list reloads empty. */
    void clearNotifications();

    /** Loads the campaign of a coupon code for openDigitalCoupon. */
    void loadDigitalCoupon(String code);

    /** Loads one notification for onNotifDataReceived. */
    void loadNotification(String id);
}
