/*
 * Callback for each QueueAction that EventTracker relays from its queue.
 */
package tracking;

import queue.QueueAction;

public interface Listener {
    void onEvent(QueueAction event);
}
