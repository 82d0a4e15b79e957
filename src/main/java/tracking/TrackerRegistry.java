package tracking;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerCollector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The collectors that every HTTP client of the app reports its calls to.
 */
public final class TrackerRegistry {

    public static final TrackerRegistry instance = new TrackerRegistry();

    public final List<ChuckerCollector> trackers = new CopyOnWriteArrayList<>();

    /** The application context the clients' interceptors are built with. */
    public Context context;

    private TrackerRegistry() {
    }
}
