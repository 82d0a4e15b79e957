package storage;

import app.prefs.PreferenceStore;
import json.JsonNode;
import json.JsonRecord;

/**
 * The tracker's profile storage: JSON values and times kept in its preference store.
 */
public final class PrefsStorage {

    public final PreferenceStore store;

    public PrefsStorage(PreferenceStore store) {
        this.store = store;
    }

    public void putJson(String key, JsonRecord value) {
        store.putValue(key, value);
    }

    /** The JSON object stored under key; an empty one when there is none. */
    public JsonNode getJson(String key) {
        return store.getValue(key, true);
    }

    public long getLong(String key, long fallback) {
        return store.getLong(key, fallback);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public boolean getBoolean(String key, boolean fallback) {
        return store.getBoolean(key, fallback);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }
}
