package queueing;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;

import app.jobs.JobResult;
import jobbase.TrackerParams;
import json.JsonNodeImpl;
import json.JsonValue;
import profile.Profile;
import requests.RemoteRequester;
import scope.ScopeKey;
import tracking.EventTracker;
import tracking.HttpMethod;

/**
 * Sends the oldest payload of a queue to the tracker's endpoint. The answer's first value says
 * whether the send failed (so the next run is a new attempt); the second is the job's result:
 * run again at once while payloads remain, complete when the queue is empty, or wait before a
 * retry (7 s, 30 s, 5 min, then 30 min by attempt).
 */
public final class QueueProcessor {

    private QueueProcessor() {
    }

    public static Pair<Boolean, JobResult> process(ScopeKey logger, int attempt, TrackerParams params, Object queue) {
        Profile profile = (Profile) params.profile;
        return send(logger, attempt, profile.context, profile.endpoint, (EventTracker) queue);
    }

    public static Pair<Boolean, JobResult> send(ScopeKey logger, int attempt, Context context, Uri endpoint, EventTracker queue) {
        String entry = queue.store.peek();
        if (entry == null) return Pair.create(false, JobResult.complete());
        if (endpoint == null) {
            logger.warn("No endpoint set, payload kept");
            return Pair.create(false, JobResult.complete());
        }
        try {
            RemoteRequester.execute(JsonNodeImpl.build(), context, endpoint, HttpMethod.Post, JsonValue.parse(entry));
        } catch (IOException e) {
            logger.warn("Send failed on attempt " + attempt + ": " + e.getMessage());
            return Pair.create(true, JobResult.delay(retryDelayMillis(attempt)));
        }
        queue.removeOldest();
        logger.debug("Payload sent");
        return Pair.create(false, queue.size() > 0 ? JobResult.delay(0L) : JobResult.complete());
    }

    public static long retryDelayMillis(int attempt) {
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
