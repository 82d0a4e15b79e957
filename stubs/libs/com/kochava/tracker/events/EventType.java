// Stand-in for the Kochava tracker's EventType (the real library is not served here): only the constants the app names.
package com.kochava.tracker.events;

public final class EventType implements EventTypeApi {
    public static final EventTypeApi ADD_TO_CART = new EventType("Add to Cart");
    public static final EventTypeApi PURCHASE = new EventType("Purchase");

    private final String eventName;

    private EventType(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
