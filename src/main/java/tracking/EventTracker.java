/*
 * Buffers payloads as JSON strings in a bounded Queue and relays the queue's events to registered
 * listeners. enqueue, removeOldest and removeAll lock the tracker and then the queue, change the
 * queue, and publish a matching QueueAction. The first addListener call registers the tracker with
 * the queue; queue events then arrive through notifyListeners and are forwarded to each Listener.
 */
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Contract;

import tasks.ApiService;
import queue.Queue;
import queue.QueueAction;
import queue.QueueListener;
import util.PrefsHelper;

public final class EventTracker implements PayloadStore, QueueListener
{
    public final List listeners = Collections.synchronizedList(new ArrayList());
    /**
     * Set by the first addListener call, so the tracker joins the queue's listener list only once.
     */
    public boolean registered = false;
    public final Queue store;

    public EventTracker(Context context, ApiService apiService, String prefsKey) {
        this.store = new Queue(context, apiService, prefsKey, Math.max(1, 100));
    }

    public final synchronized boolean enqueue(final Payload payload)
    {
        Queue queue = this.store;
        String json = payload.toJson().toString();
        boolean added;
        // Holding the queue's lock keeps the isFull check and the add together; a full queue drops
        // the payload and returns false.
        synchronized (queue) {
            if (queue.isFull()) {
                added = false;
            } else {
                queue.add(json);
                queue.publish(QueueAction.Add);
                added = true;
            }
        }
        return added;
    }

    public final synchronized void addListener(Listener listener)
    {
        // Removing first keeps each listener in the list at most once, and a re-added listener
        // moves to the end.
        this.listeners.remove(listener);
        this.listeners.add(listener);

        if (this.registered) return;
        Queue queue = this.store;
        queue.listeners.remove(this);
        queue.listeners.add(this);
        this.registered = true;
    }

    @Contract(pure = true)
    public final synchronized long getLastRemoveTime() {
        Queue queue = this.store;
        long time;
        synchronized (queue) {
            // Yields 0 when no removal time has been stored.
            time = queue.preferences.getLong("last_remove_time_millis", 0L);
        }
        return time;
    }

    public final synchronized void removeOldest() {
        Queue queue = this.store;
        synchronized (queue) {
            queue.removeOldest();
            queue.publish(QueueAction.Remove);
        }
    }

    public final synchronized void removeAll() {
        Queue queue = this.store;
        synchronized (queue) {
            // Remove entries one at a time until empty or a removal fails
            while (queue.size() > 0 && queue.removeOldest()) {}
            // Published even when the loop stopped on a failed removal with entries still left.
            queue.publish(QueueAction.RemoveAll);
        }
    }

    @Override
    public final void notifyListeners(QueueAction event) {
        ArrayList list = (ArrayList) PrefsHelper.copy(this.listeners);
        if (list.isEmpty()) return;
        for (Object object : list) ((Listener)object).onEvent(event);
    }

    @Contract(pure = true)
    public final synchronized int size() {
        return this.store.size();
    }
}
