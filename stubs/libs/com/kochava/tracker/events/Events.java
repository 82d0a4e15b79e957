// Stand-in for the Kochava tracker's Events (the real library is not served here): only the members the app calls.
// Sent events are recorded in memory together with the registered default parameters, and handed to the
// Tracker stand-in, which queues them and posts them when an endpoint is set.
package com.kochava.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Events implements EventsApi {
    private static final Events INSTANCE = new Events();

    private final JSONObject defaultParameters = new JSONObject();
    private final List<JSONObject> sent = new ArrayList<>();

    private Events() {
    }

    public static EventsApi getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void registerDefaultStringParameter(String name, String value) {
        if (name == null || name.isEmpty()) {
            return;
        }
        if (value == null) {
            defaultParameters.remove(name);
            return;
        }
        try {
            defaultParameters.put(name, value);
        } catch (JSONException ignored) {
        }
    }

    synchronized void record(String eventName, JSONObject data) {
        JSONObject entry = new JSONObject();
        try {
            JSONObject merged = new JSONObject();
            for (Iterator<String> it = defaultParameters.keys(); it.hasNext(); ) {
                String key = it.next();
                merged.put(key, defaultParameters.get(key));
            }
            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                merged.put(key, data.get(key));
            }
            entry.put("event_name", eventName);
            entry.put("event_data", merged);
        } catch (JSONException ignored) {
        }
        sent.add(entry);
        ((com.kochava.tracker.Tracker) com.kochava.tracker.Tracker.getInstance()).queueEvent(eventName, entry.optJSONObject("event_data") != null ? entry.optJSONObject("event_data") : new JSONObject());
    }

    public synchronized List<JSONObject> getSentEvents() {
        return new ArrayList<>(sent);
    }
}
