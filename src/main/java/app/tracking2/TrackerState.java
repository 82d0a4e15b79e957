/*
 * A snapshot of tracker data in final fields: the raw JSON payload, its retrieval time, a device
 * id and a first-install flag. fromStorage and toStorage map it to and from a JSON node under
 * fixed keys. A missing time, device id or flag falls back to 0, empty or false, the same values
 * the no-argument constructor uses.
 */
package app.tracking2;

import json.JsonNode;
import json.JsonNodeImpl;

import org.jetbrains.annotations.Contract;

public final class TrackerState {

  public final long retrievedTimeMillis;
  public final JsonNode rawData;
  public final boolean firstInstall;
  public final String deviceId;

  public TrackerState() {
    // This is for loading defaults.
    this.rawData = JsonNodeImpl.build();
    this.retrievedTimeMillis = 0L;
    this.deviceId = "";
    this.firstInstall = false;
  }

  public TrackerState(JsonNode rawData, long retrievedTimeMillis, String deviceId, boolean firstInstall) {
    this.rawData = rawData;
    this.retrievedTimeMillis = retrievedTimeMillis;
    this.deviceId = deviceId;
    this.firstInstall = firstInstall;
  }

  @Contract(pure = true, value = "_ -> new")
  public static TrackerState fromStorage(JsonNode jsonNode) {
    JsonNode rawData = jsonNode.getJsonNode("raw", true);
    long retrievedTimeMillis = jsonNode.getLong("retrieved_time_millis", 0L);
    String deviceId = jsonNode.getString("device_id", "");
    boolean firstInstall = jsonNode.getBoolean("first_install", Boolean.FALSE);

    return new TrackerState(rawData, retrievedTimeMillis, deviceId, firstInstall);
  }

  /**
   * Writes under the same four keys that fromStorage reads, so renaming a key on one side makes
   * stored data load as defaults.
   */
  public final JsonNode toStorage() {
    JsonNode jsonNode = JsonNodeImpl.build();
    JsonNodeImpl jsonNodeImpl = (JsonNodeImpl) jsonNode;

    jsonNodeImpl.setJsonNode("raw", this.rawData);
    jsonNodeImpl.setLong("retrieved_time_millis", this.retrievedTimeMillis);
    jsonNodeImpl.setString("device_id", this.deviceId);
    jsonNodeImpl.setBoolean("first_install", this.firstInstall);
    return jsonNode;
  }
}
