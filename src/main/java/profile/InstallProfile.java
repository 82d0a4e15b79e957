package profile;

import json.JsonNode;
import json.JsonNodeImpl;
import json.JsonRecord;
import storage.PrefsStorage;

/**
 * The install part of the tracker's profile: whether this is a new install, when its data last
 * changed and the custom device identifiers, kept in storage. Writers hold this object's monitor.
 */
public final class InstallProfile {

    public final Object storage;
    public long lastChange;
    public boolean newInstall;
    public JsonRecord customDeviceIdentifiers;
    private boolean loaded;

    public InstallProfile(PrefsStorage storage) {
        this.storage = storage;
    }

    /** Reads the stored values; a first run is a new install. */
    public synchronized void load() {
        PrefsStorage prefs = (PrefsStorage) storage;
        JsonNode ids = prefs.getJson("install.custom_device_identifiers");
        customDeviceIdentifiers = ids instanceof JsonRecord ? (JsonRecord) ids : new JsonNodeImpl();
        lastChange = prefs.getLong("install.last_change", 0L);
        newInstall = prefs.getBoolean("install.new_install", true);
        loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized JsonRecord getCustomDeviceIdentifiers() {
        if (customDeviceIdentifiers == null) customDeviceIdentifiers = new JsonNodeImpl();
        return customDeviceIdentifiers;
    }

    /** Records that the install was sent: it is no longer new. */
    public synchronized void setInstallSent(long time) {
        newInstall = false;
        lastChange = time;
        ((PrefsStorage) storage).putBoolean("install.new_install", false);
        ((PrefsStorage) storage).putLong("install.last_change", time);
    }
}
