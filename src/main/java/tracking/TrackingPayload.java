package tracking;

import json.JsonNode;

/**
 * The body of one tracker request and the action it performs.
 */
public final class TrackingPayload {

    public final TrackingAction action;
    public final JsonNode data;

    public TrackingPayload(TrackingAction action, JsonNode data) {
        this.action = action;
        this.data = data;
    }
}
