/*
 * Describes a session: its validity, signed-in or guest state, user data, creation time and JSON
 * form.
 */
package app.install;

import json.JsonNode;

public interface SessionInfo {

    boolean isValid();
    boolean isSignedIn();
    boolean isGuest();
    JsonNode getUser();
    long getCreatedAt();
    JsonNode toJson();
}
