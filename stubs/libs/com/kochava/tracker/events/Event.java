// Stand-in for the Kochava tracker's Event (the real library is not served here): only the members the app calls.
// send() records the event in memory (Events); nothing leaves the device.
package com.kochava.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Collects an event's values into one JSON object, skipping null or empty keys and values that
 * JSON rejects, and on send hands them to Events unless the event name is empty.
 */
public final class Event implements EventApi {
    private final String eventName;
    private final JSONObject data = new JSONObject();

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static EventApi buildWithEventName(String eventName) {
        return new Event(eventName == null ? "" : eventName);
    }

    public static EventApi buildWithEventType(EventTypeApi eventType) {
        return new Event(eventType == null ? "" : eventType.getEventName());
    }

    private synchronized Event put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return this;
        }
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    @Override
    public EventApi setUserId(String value) {
        return put("user_id", value);
    }

    @Override
    public EventApi setName(String value) {
        return put("name", value);
    }

    @Override
    public EventApi setContentId(String value) {
        return put("content_id", value);
    }

    @Override
    public EventApi setCustomNumberValue(String key, double value) {
        return put(key, value);
    }

    @Override
    public EventApi setCustomStringValue(String key, String value) {
        return put(key, value);
    }

    @Override
    public synchronized EventApi mergeCustomValues(JSONObject values) {
        if (values != null) {
            for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                String key = it.next();
                put(key, values.opt(key));
            }
        }
        return this;
    }

    @Override
    public synchronized void send() {
        if (eventName.isEmpty()) {
            return;
        }
        ((Events) Events.getInstance()).record(eventName, data);
    }
}
