package profile;

import json.JsonNode;

/**
 * Whether the endpoint has answered the tracker's init request, and its answer.
 */
public final class InitState {

    private volatile InitResponse response = InitResponse.defaults();
    private volatile boolean received;

    public boolean isReady() {
        return received;
    }

    public boolean isReceived() {
        return received;
    }

    public InitResponse getResponse() {
        return response;
    }

    public void setResponse(JsonNode json) {
        response = InitResponse.fromJson(json);
        received = true;
    }
}
