// Stand-in for the Kochava tracker's InstallAttribution (the real library is not served here): the stored
// attribution answer (app.tracking2.TrackerState) as the public API shows it.
package com.kochava.tracker.attribution;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking2.TrackerState;

public final class InstallAttribution implements InstallAttributionApi {
    private final TrackerState state;

    public InstallAttribution(TrackerState state) {
        this.state = state;
    }

    @Override
    public JSONObject getRaw() {
        try {
            return new JSONObject(state.rawData.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public long getRetrievedTimeMillis() {
        return state.retrievedTimeMillis;
    }

    @Override
    public boolean isRetrieved() {
        return state.retrievedTimeMillis > 0L;
    }

    /** Attributed when the answer names a network other than "unattributed". */
    @Override
    public boolean isAttributed() {
        String network = state.rawData.getString("network", "unattributed");
        return isRetrieved() && !network.isEmpty() && !"unattributed".equalsIgnoreCase(network);
    }
}
