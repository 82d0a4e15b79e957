// Stand-in for the Kochava tracker's EventApi (the real library is not served here): only the members the app calls.
package com.kochava.tracker.events;

import org.json.JSONObject;

public interface EventApi {
    EventApi setUserId(String value);
    EventApi setName(String value);
    EventApi setContentId(String value);
    EventApi setCustomNumberValue(String key, double value);
    EventApi setCustomStringValue(String key, String value);
    EventApi mergeCustomValues(JSONObject values);
    void send();
}
