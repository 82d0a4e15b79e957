package queue;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tasks.ApiService;

/**
 * A bounded first-in-first-out queue of JSON entries kept in the preferences file named by the
 * queue's name. Listeners are told of each change on the task manager's thread.
 */
public final class Queue {

    private static final String ENTRIES = "entries";
    private static final String LAST_REMOVE_TIME = "last_remove_time_millis";

    public final SharedPreferences preferences;
    public final ApiService executor;
    public final int maxSize;
    public final List<QueueListener> listeners = Collections.synchronizedList(new ArrayList<>());

    private final List<String> entries = new ArrayList<>();

    public Queue(Context context, ApiService executor, String name, int maxSize) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.executor = executor;
        this.maxSize = maxSize;
        try {
            JSONArray stored = new JSONArray(preferences.getString(ENTRIES, "[]"));
            for (int i = 0; i < stored.length(); i++) entries.add(stored.getString(i));
        } catch (JSONException ignored) {
        }
    }

    public synchronized boolean isFull() {
        return entries.size() >= maxSize;
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void add(String entry) {
        entries.add(entry);
        save();
    }

    /** The oldest entry, or null when the queue is empty. */
    public synchronized String peek() {
        return entries.isEmpty() ? null : entries.get(0);
    }

    /** Replaces the oldest entry; false when the queue is empty. */
    public synchronized boolean updateOldest(String entry) {
        if (entries.isEmpty()) return false;
        entries.set(0, entry);
        save();
        return true;
    }

    /** Removes the oldest entry and notes the time; false when the queue is empty. */
    public synchronized boolean removeOldest() {
        if (entries.isEmpty()) return false;
        entries.remove(0);
        preferences.edit().putLong(LAST_REMOVE_TIME, System.currentTimeMillis()).apply();
        save();
        return true;
    }

    public void publish(QueueAction action) {
        List<QueueListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (QueueListener listener : copy) {
            executor.execute(() -> listener.notifyListeners(action));
        }
    }

    private void save() {
        preferences.edit().putString(ENTRIES, new JSONArray(entries).toString()).apply();
    }
}
