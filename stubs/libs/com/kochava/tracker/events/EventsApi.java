// Stand-in for the Kochava tracker's EventsApi (the real library is not served here): only the members the app calls.
package com.kochava.tracker.events;

public interface EventsApi {
    void registerDefaultStringParameter(String name, String value);
}
