package app.core;

import android.util.Log;

/**
 * Logs the payment events of an order (which gateway, what happened), one line per event.
 */
public final class EventLogger {

    private static final String TAG = "PaymentEvents";

    private EventLogger() {
    }

    /** Logs an event of an order paid through the gateway (its display label). */
    public static void log(LogLevel level, String orderId, String gateway, String message) {
        log(level, "Order ID: " + orderId + " [" + gateway + "] " + message);
    }

    /** Logs an event with the tag of its flow (usually the order id) and the gateway label. */
    public static void logDetailed(LogLevel level, String tag, String gateway, String message) {
        log(level, tag, gateway, message);
    }

    public static void log(LogLevel level, String message) {
        switch (level) {
            case ERROR:
                Log.e(TAG, message);
                break;
            case WARNING:
                Log.w(TAG, message);
                break;
            default:
                Log.i(TAG, message);
                break;
        }
    }
}
