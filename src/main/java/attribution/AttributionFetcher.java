/*
 * Fetches attribution data from the remote endpoint and turns each attempt into a success or
 * failure result with retry advice. fetch times the call and runs RemoteRequester.execute with the
 * inherited context, endpoint, options and static parameters. It passes the outcome to
 * buildResult, which picks a RetryDecision from the tracking action and converts it into an
 * AttributionResult. A decision with a negative delay defers to getRetryDelayMs, which uses
 * retryDelays when that array is non-empty and a fixed back-off otherwise. fetch and
 * getRetryDelayMs both synchronize on the fetcher, so concurrent fetches on one instance run one
 * at a time.
 */
package attribution;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import helpers.MathUtil;
import util.PrefsHelper;

import json.JsonElement;
import json.JsonNode;
import json.JsonObject;
import json.JsonType;
import json.JsonValue;

import requests.RemoteRequester;

import timing.TimeUtil;

import tracking.TrackingAction;
import tracking.TrackingJob;
import tracking.TrackingPayload;

import java.io.IOException;

public final class AttributionFetcher extends RemoteRequester {

    /**
     * Chooses finished, retryable and delay from the request's TrackingPayload action, the
     * transport success flag and the response body. request must be a TrackingJob whose payload is
     * a TrackingPayload, and data must be a JsonValue, or the casts throw ClassCastException.
     */
    public final AttributionResponse buildResult(final int attempt,
                                                 final BaseFragment request,
                                                 final long start,
                                                 final long duration,
                                                 final JsonNode dbg,
                                                 final boolean success,
                                                 final JsonElement data) {
        final RetryDecision decision;

        // outcome
        if (((TrackingPayload) ((TrackingJob) request).payload).action == TrackingAction.Click) {
            // Clicks: a failed attempt numbered below 3 retries on the back-off schedule, a
            // failure at attempt 3 or later gives up without retry, and any transport success
            // finishes regardless of the body.
            decision = !success ? (attempt < 3 ? RetryDecision.unknownRetry() : new RetryDecision(false, false, 0)) : new RetryDecision(true, false, 0);
        }
        else if (((TrackingPayload) ((TrackingJob) request).payload).action == TrackingAction.Smartlink) {
            // Smartlinks never retry: they finish only when the transport succeeded and the body
            // is a JSON object, and anything else is a final, non-retryable failure.
            decision = success && ((JsonValue) data).getType() == JsonType.JsonObject ? new RetryDecision(true, false, 0) : new RetryDecision(false, false, 0);
        }
        else {
            final JsonValue dta = (JsonValue) data;
            // Other actions need a non-empty JSON object body; an empty object or a non-object
            // body falls to the scheduled retry in the final else. The success parameter is not
            // consulted on this path.
            if (dta.getType() == JsonType.JsonObject && dta.asJsonNode().length() > 0) {
                final JsonNode json = dta.asJsonNode();
                // A missing or false success field counts as a retryable failure with the
                // scheduled delay.
                if (!json.getBoolean("success", Boolean.FALSE)) {
                    decision = RetryDecision.unknownRetry();
                }
                else {
                    // Only GetAttribution responses can request a server-chosen delay through
                    // data.retry; other actions finish as soon as success is true.
                    if (((TrackingPayload) ((TrackingJob) request).payload).action == TrackingAction.GetAttribution) {
                        // Check retry state
                        final JsonNode retry = json.getJsonObject("data", false);
                        if (retry != null && retry.has("retry")) {
                            // Delayed retry
                            final long retryDelayMs = TimeUtil.secondsToMillis(retry.getDouble("retry", 0.0));
                            // A positive delay keeps the attempt open and retryable after exactly
                            // that delay; zero or a negative value finishes the attempt instead.
                            if (retryDelayMs > 0) {
                                decision = new RetryDecision(false, true, Math.max(0, retryDelayMs));
                            } else {
                                decision = new RetryDecision(true, false, 0);
                            }
                        } else {
                            // Valid response
                            decision = new RetryDecision(true, false, 0);
                        }
                    } else {
                        // Valid response
                        decision = new RetryDecision(true, false, 0);
                    }
                }
            } else {
                decision = RetryDecision.unknownRetry();
            }
        }

        // A finished decision always becomes a successful result that carries the response data,
        // with retry off and a zero delay.
        if (decision.finished) {
            return new AttributionResult(true, false, 0, start, duration, dbg, data);
        } else {
            final long retryDelayMs = decision.retryDelayMillis;
            // Only unknownRetry yields a negative delay, and it is replaced by the attempt-based
            // schedule; for example, attempt 2 with no configured delays waits 30000 ms.
            if (retryDelayMs < 0) {
                return AttributionResult.createFailure(start, duration, decision.retryable, this.getRetryDelayMs(attempt), dbg);
            } else {
                return AttributionResult.createFailure(start, duration, decision.retryable, retryDelayMs, dbg);
            }
        }
    }

    // Configured delays if present, otherwise a fixed back-off schedule
    private synchronized long getRetryDelayMs(final int attempt) {
        long[] delays = this.retryDelays;
        if (delays != null && delays.length != 0) {
            final int max = delays.length - 1;
            // Attempt 1 maps to the first configured entry; MathUtil.clamp receives the last index
            // as its bound for attempts beyond the array.
            final int idx = MathUtil.clamp(attempt - 1, max);
            return this.retryDelays[idx];
        } else {
            // Fallback schedule: attempts of 0 or below count as attempt 1 (7 s), then 30 s, then
            // 5 min, and 30 min for attempt 4 onward.
            switch (Math.max(1, attempt)) {
                case 1:
                    return 7000L;
                case 2:
                    return 30000L;
                case 3:
                    return 300000L;
                default:
                    return 1800000L;
            }
        }
    }

    public AttributionFetcher(final Context context, final Uri baseUrl, final JsonElement staticParam) {
        super(context, baseUrl, staticParam);
    }

    /**
     * Returns a result even when execute throws IOException, and in that case the result's data is
     * the initial empty JsonValue. The finally block adds duration in seconds, url and response to
     * dbg after buildResult has run, and dbg is the same node the result stores as
     * attributionData.
     */
    public final synchronized AttributionResponse fetch(final int attempt, final BaseFragment request) {
        // Init
        final long start = System.currentTimeMillis();
        // Collects error details and timing for this attempt, and is handed to the result as its
        // attributionData.
        final JsonNode dbg = JsonObject.build();

        // Data
        JsonElement data = new JsonValue("");

        try {
            // data is assigned before buildResult so the finally block records the real response;
            // if execute throws, data keeps its initial empty value.
            data = RemoteRequester.execute(dbg, this.context, this.endpoint, this.requestOptions, this.staticParams);
            return buildResult(attempt, request, start, System.currentTimeMillis() - start, dbg, true, data);
        }

        // Catch errors
        catch (IOException ex) {

            // Record error
            ((JsonObject) dbg).setString("error", PrefsHelper.optString(ex.getMessage(), ""));
            ((JsonObject) dbg).setString("stacktrace", PrefsHelper.optString(Log.getStackTraceString(ex), ""));

            // Return failure
            return buildResult(attempt, request, start, System.currentTimeMillis() - start, dbg, false, data);
        }

        finally {

            // Record data
            ((JsonObject) dbg).setDouble("duration", TimeUtil.millisToSeconds(System.currentTimeMillis() - start));
            ((JsonObject) dbg).setString("url", this.endpoint.toString());
            ((JsonObject) dbg).setJsonElement("response", data);
        }
    }
}
