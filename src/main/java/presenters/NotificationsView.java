package presenters;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

/**
 * The notifications inbox screen, as its presenter drives it.
 */
public interface NotificationsView {

    void setPresenter(NotificationsPresenter presenter);

    void setupViews();

    void setupFonts();

    void setupTranslations();

    void showAlert(String message);

    /** The campaign of a digital-coupon deep link, loaded by its code. */
    void openDigitalCoupon(Campaign digitalCoupon);

    /** The data of one notification, loaded by its id. */
    void onNotifDataReceived(NotifData notifData);

    /** A page arrived; notifications is the whole list loaded so far (empty when there is none). */
    void onNotificationsLoaded(LinkedList<Notification> notifications, int lastPage);

    void onNotificationDeleted();
}
