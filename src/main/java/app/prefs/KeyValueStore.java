package app.prefs;

/**
 * The tracker's key-value storage, with listeners told of each changed key.
 */
public interface KeyValueStore {

    /** Told of a key changed in a {@link KeyValueStore}. */
    interface ChangeListener {
        void onKeyChanged(KeyValueStore store, String key);
    }

    String getString(String key, String fallback);

    Long getLong(String key, Long fallback);

    Boolean getBoolean(String key, Boolean fallback);

    void putString(String key, String value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    void remove(String key);
}
