package tracking2;

import json.JsonRecord;

/**
 * The install data the tracker reports: the custom device identifiers.
 */
public interface InstallData {

    JsonRecord getCustomDeviceIdentifiers();
}
