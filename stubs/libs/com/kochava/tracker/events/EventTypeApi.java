// Stand-in for the Kochava tracker's EventTypeApi (the real library is not served here): only the members the app calls.
package com.kochava.tracker.events;

public interface EventTypeApi {
    String getEventName();
}
