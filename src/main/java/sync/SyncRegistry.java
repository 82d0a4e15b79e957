package sync;

import java.util.ArrayList;
import java.util.List;

import tracking.PayloadType;

/**
 * The payload types the tracker has already sent to its endpoint.
 */
public final class SyncRegistry {

    private final List<PayloadType> synced = new ArrayList<>();

    public synchronized List<PayloadType> getSyncedTypes() {
        return new ArrayList<>(synced);
    }

    public synchronized void markSynced(PayloadType type) {
        if (!synced.contains(type)) synced.add(type);
    }
}
