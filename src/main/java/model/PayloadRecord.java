/*
 * Exposes a payload's JSON data, creation time, JSON form and status checks.
 */
package model;

import json.JsonNode;

public interface PayloadRecord {
    JsonNode getData();
    long getCreatedAt();
    JsonNode toJson();
    boolean isComplete();
    boolean isValid();
}
