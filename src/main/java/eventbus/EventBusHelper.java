package eventbus;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's one event queue: events posted to {@link #bus()} run in order on the main thread.
 */
public final class EventBusHelper {
    private static EventBusHelper instance;

    private final Handler bus = new Handler(Looper.getMainLooper());

    private EventBusHelper() {
    }

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    /** The main-thread queue that posted events run on. */
    public Handler bus() {
        return bus;
    }
}
