package app.network;

import okhttp3.Headers;

/**
 * Receives the result of a backend call on the main thread. A success hands over the whole
 * response body as an org.json.JSONObject; an error hands over the error body as a JSONObject when
 * it is JSON, else its text, or the Throwable that stopped the call.
 */
public interface ResponseCallback {

    default void onSuccess(Object data) {
    }

    void onError(Object error);

    /** Success with the response headers; callers that need no headers get onSuccess(data). */
    default void onSuccess(Headers headers, Object data) {
        onSuccess(data);
    }
}
