package ordermap;

import java.util.HashMap;

import app.ui.ScreenView;

/**
 * View side of the address picker and the screens built like it (address dialog, order status).
 * Every callback has an empty default, so a screen overrides only what it shows.
 */
public interface AddressView extends ScreenView<Object>, OrderMapCallbacks {

    @Override
    default void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }

    @Override
    default void setCartExpiry() {
    }

    /** Closes the screen's progress dialogs; screens without any leave it empty. */
    @Override
    default void dismissDialogs() {
    }
}
