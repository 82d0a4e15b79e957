package tracking;

import android.content.Context;

import attribution.AttributionResponse;
import dispatch.DispatchListener;
import json.JsonNode;

/**
 * An interface that describes the requirements for an individual datapoint.
 */
public interface Payload {

    /**
     * Called to create the job for this payload.
     *
     * @param context       The context.
     * @param baseUrl       The base URL.
     * @param failSafeUrls  An array of fallback URLs.
     * @return Response to indicate whether the job has been accepted or not.
     */
    AttributionResponse createJob(Context context, int baseUrl, long[] failSafeUrls);

    /**
     * Called to get the metadata for the payload as a {@link JsonNode}.
     *
     * @return The {@link JsonNode}.
     */
    JsonNode getMetadata();

    /**
     * Called to send the job directly.
     *
     * @param context  The context.
     * @param listener The listener.
     */
    void send(Context context, DispatchListener listener);

    /**
     * Attempts to dispatch the payload.
     * @return True if the payload successfully dispatched.
     */
    boolean tryDispatch(DispatchListener listener);

    /**
     * Called to get the data for the payload as a {@link JsonNode}.
     *
     * @return The {@link JsonNode}.
     */
    JsonNode getData();

    /**
     * Called to convert the payload to a {@link JsonNode}.
     *
     * @return The {@link JsonNode}.
     */
    JsonNode toJson();
}
