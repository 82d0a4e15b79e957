/*
 * Contract for a screen bound to a presenter of type T: setup steps for views, fonts and
 * translations, cart expiry, and event logging.
 */
package app.ui;

import java.util.HashMap;

public interface ScreenView<T> {
    void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue);

    void setCartExpiry();

    void setPresenter(T presenter);

    void setupFonts();

    void setupTranslations();

    void setupViews();
}
