/*
 * Immutable outcome of one attribution fetch: the success flag, retry advice, timing, the debug
 * node and the response data. The constructor builds results directly, while createFailure builds
 * failures and always stores an empty JsonValue as their data. getData refuses to return anything
 * for a failure, so callers must check isSuccess first.
 */
package attribution;

import json.JsonElement;
import json.JsonNode;
import json.JsonValue;

import org.jetbrains.annotations.Contract;

import requests.RequestResult;

public final class AttributionResult implements AttributionResponse, RequestResult {

    public final JsonElement data;

    /**
     * AttributionFetcher stores its debug node here, holding error, stack trace, duration, url and
     * response.
     */
    public final JsonNode attributionData;

    public final boolean succeeded;
    public final boolean retryable;

    public final long retryDelayMillis;
    public final long startTimeMillis;
    /**
     * AttributionFetcher passes the elapsed milliseconds of the request here, not a clock time.
     */
    public final long endTimeMillis;

    // Builders

    public static AttributionResponse createFailure(final long start,
                                                    final long time,
                                                    final boolean retryable,
                                                    final long retry,
                                                    final JsonNode attributionData) {
        // Failure results carry an empty JsonValue as data, and getData never exposes it.
        return new AttributionResult(false, retryable, retry, start, time, attributionData, new JsonValue(""));
    }

    // Public

    @Override
    @Contract(pure = true)
    public final JsonElement getData() {
        // Throws IllegalStateException for failures instead of returning the placeholder data.
        if (!this.succeeded) {
            throw new IllegalStateException("Data not accessible on failure.");
        }
        return this.data;
    }

    // Result

    @Override
    public final long getEndTime() {
        return endTimeMillis;
    }

    @Override
    public final long getStartTime() {
        return startTimeMillis;
    }

    @Override
    public final long getRetryDelay() {
        return this.retryDelayMillis;
    }

    @Override
    public final boolean isSuccess() {
        return this.succeeded;
    }

    public AttributionResult(final boolean succeeded,
                             final boolean retryable,
                             final long retryDelayMillis,
                             final long startTimeMillis,
                             final long endTimeMillis,
                             final JsonNode attributionData,
                             final JsonElement data) {
        this.succeeded = succeeded;
        this.retryable = retryable;
        this.retryDelayMillis = retryDelayMillis;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.attributionData = attributionData;
        this.data = data;
    }
}
