package callbacks;

import java.util.List;

import app.prefs.KeyValueStore;

/**
 * Tells each listener of a store that a key changed; run on the tracker's task manager.
 */
public final class PreferenceChangeTask implements Runnable {

    public final KeyValueStore store;
    public final List listeners;
    public final String key;
    public final int kind;

    public PreferenceChangeTask(KeyValueStore store, List listeners, String key, int kind) {
        this.store = store;
        this.listeners = listeners;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((KeyValueStore.ChangeListener) listener).onKeyChanged(store, key);
        }
    }
}
