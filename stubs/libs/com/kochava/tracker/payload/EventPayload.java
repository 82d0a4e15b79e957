// Stand-in for the Kochava tracker's event payload (the real library is not served here): one sent event as
// the tracker queues it (tracking.EventTracker) and posts it to its endpoint.
package com.kochava.tracker.payload;

import android.content.Context;
import android.net.Uri;

import attribution.AttributionFetcher;
import attribution.AttributionResponse;
import dispatch.DispatchListener;
import json.JsonNode;
import json.JsonNodeImpl;
import json.JsonValue;
import tracking.Payload;
import tracking.TrackingAction;
import tracking.TrackingJob;
import tracking.TrackingPayload;

public final class EventPayload implements Payload {
    private final Context context;
    private final Uri endpoint;
    private final JsonNodeImpl metadata = new JsonNodeImpl();
    private final JsonNodeImpl data = new JsonNodeImpl();

    public EventPayload(Context context, Uri endpoint, String appGuid, String deviceId, String eventName, JsonNode eventData) {
        this.context = context;
        this.endpoint = endpoint;
        metadata.setString("action", "event");
        metadata.setString("kochava_app_id", appGuid);
        metadata.setString("kochava_device_id", deviceId);
        metadata.setLong("created_at", System.currentTimeMillis());
        data.setString("event_name", eventName);
        data.setJsonNode("event_data", eventData);
    }

    @Override
    public AttributionResponse createJob(Context context, int attempt, long[] retryDelays) {
        AttributionFetcher fetcher = new AttributionFetcher(context, endpoint, new JsonValue(toJson()));
        fetcher.retryDelays = retryDelays;
        return fetcher.fetch(attempt, new TrackingJob(new TrackingPayload(TrackingAction.Event, data)));
    }

    @Override
    public JsonNode getMetadata() {
        return metadata;
    }

    @Override
    public void send(Context context, DispatchListener listener) {
        boolean sent = endpoint != null && createJob(context, 1, null).isSuccess();
        if (listener != null) listener.onDispatched(sent);
    }

    @Override
    public boolean tryDispatch(DispatchListener listener) {
        boolean sent = endpoint != null && createJob(context, 1, null).isSuccess();
        if (listener != null) listener.onDispatched(sent);
        return sent;
    }

    @Override
    public JsonNode getData() {
        return data;
    }

    @Override
    public JsonNode toJson() {
        JsonNodeImpl json = JsonNodeImpl.parse(metadata.toString()) instanceof JsonNodeImpl
                ? (JsonNodeImpl) JsonNodeImpl.parse(metadata.toString()) : new JsonNodeImpl();
        json.setJsonNode("data", data);
        return json;
    }
}
