package net.almenex.loader;

import data.RequestData;
import tracking.RequestTracker;

public final class FetchRequest {
    public final RequestData request;
    public final RequestTracker tracker;

    /**
     * Mutates the passed data, so a zero timestamp counts as unset.
     */
    public FetchRequest(RequestData request) {
        // Stamp the data with the current time if it has none yet.
        if (request.timestamp == 0L) {
            request.timestamp = System.currentTimeMillis();
        }
        this.request = request;
        // The tracker is built after stamping, so it sees the stamped time.
        this.tracker = new RequestTracker(request);
    }
}
