package tracking2;

import json.JsonNodeImpl;
import json.JsonRecord;

/**
 * The tracker's install data; writers hold this object's monitor.
 */
public final class InstallDataImpl implements InstallData {

    public JsonRecord customDeviceIdentifiers = new JsonNodeImpl();

    @Override
    public synchronized JsonRecord getCustomDeviceIdentifiers() {
        return customDeviceIdentifiers;
    }
}
