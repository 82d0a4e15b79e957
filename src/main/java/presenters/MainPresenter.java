package presenters;

/**
 * Presenter of the secondary navigation screen: keeps the toolbar badges of its view current.
 */
public interface MainPresenter {
    /** Shows the cached cart item count on the view's cart badge. */
    void refresh();

    /** Fetches the signed-in customer's notifications and shows their number on the bell. */
    void refreshNotifications();
}
