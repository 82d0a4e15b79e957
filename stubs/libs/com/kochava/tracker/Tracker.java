// Stand-in for the Kochava tracker's Tracker (the real library is not served here): only the members the app
// and its tests call. It runs the app's copy of the tracker internals (tracking.EventTracker queues, the
// app.jobs2.JobPayloadQueue send job, attribution.AttributionFetcher, tracking.Consent). Sent events are
// queued on the device; they are posted only when an endpoint is named (setEndpoint, or the system property
// kochava.tracker.url; the tests point it at the backend stand-in's tracker routes) and consent does not restrict
// tracking. By default nothing leaves the device.
package com.kochava.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kochava.tracker.attribution.InstallAttribution;
import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;
import com.kochava.tracker.payload.EventPayload;

import org.json.JSONObject;

import java.util.UUID;

import app.jobs.JobResult;
import app.jobs2.JobPayloadQueue;
import app.tracking2.TrackerState;
import attribution.AttributionFetcher;
import attribution.AttributionResponse;
import consent.Answer;
import jobs.SessionJobContext;
import json.JsonNode;
import json.JsonNodeImpl;
import json.JsonValue;
import profile.Profile;
import session.Session;
import tasks.ApiClient;
import tracking.Consent;
import tracking.EventTracker;
import tracking.TrackingAction;
import tracking.TrackingJob;
import tracking.TrackingPayload;

public final class Tracker implements TrackerApi {
    private static final Tracker INSTANCE = new Tracker();
    private static final String PREFERENCES = "kochava_tracker";
    private static final int MAX_SENDS_PER_FLUSH = 100;
    /** The system property naming the tracker endpoint's base URL (the backend stand-in in tests). */
    public static final String ENDPOINT_PROPERTY = "kochava.tracker.url";

    private Context context;
    private String appGuid;
    private String endpoint;
    private String endpointSetting;
    private String deviceId;
    private ApiClient taskManager;
    private Session session;
    private Profile profile;
    private JobPayloadQueue queueJob;
    private volatile TrackerState attribution = new TrackerState();

    private Tracker() {
    }

    public static TrackerApi getInstance() {
        return INSTANCE;
    }

    /** The base URL of the tracker's endpoint (stand-in setting); set before start. Null sends nothing. */
    public synchronized void setEndpoint(String baseUrl) {
        endpointSetting = baseUrl == null ? null : baseUrl.replaceAll("/+$", "");
        endpoint = endpointSetting;
    }

    /**
     * Starts the tracker once per application (a new Application is a new process). The endpoint is
     * the one setEndpoint named, else the system property kochava.tracker.url, else none.
     */
    @Override
    public synchronized void startWithAppGuid(Context context, String appGuid) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appGuid == null || appGuid.isEmpty() || (this.appGuid != null && this.context == application)) {
            return;
        }
        String property = System.getProperty(ENDPOINT_PROPERTY);
        endpoint = endpointSetting != null ? endpointSetting
                : property == null || property.isEmpty() ? null : property.replaceAll("/+$", "");
        this.context = application;
        this.appGuid = appGuid;
        SharedPreferences preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        deviceId = preferences.getString("device_id", null);
        boolean firstInstall = deviceId == null;
        if (firstInstall) {
            deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", deviceId).apply();
        }
        JsonNode stored = JsonNodeImpl.parse(preferences.getString("attribution", null));
        attribution = stored != null ? TrackerState.fromStorage(stored)
                : new TrackerState(JsonNodeImpl.build(), 0L, deviceId, firstInstall);
        taskManager = new ApiClient();
        Uri payloads = endpoint == null ? null : Uri.parse(endpoint + "/tracker/payloads");
        session = new Session(this.context, taskManager, payloads);
        profile = new Profile(this.context, taskManager, payloads);
        queueJob = new JobPayloadQueue();
        flush();
    }

    public synchronized boolean isStarted() {
        return appGuid != null;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    /** Records the user's consent answer; a grant sends what was held back. */
    public void setIntelligentConsentGranted(boolean granted) {
        Profile current;
        synchronized (this) {
            current = profile;
        }
        if (current == null) {
            return;
        }
        current.updateConsent(new Consent(true, granted ? Answer.GRANTED : Answer.DECLINED, System.currentTimeMillis()));
        if (granted) {
            flush();
        }
    }

    /** Whether consent restricts sending (consent applies and was not granted). */
    public synchronized boolean isConsentRestricted() {
        return profile != null && profile.isConsentRestricted();
    }

    /** The number of payloads waiting to be sent. */
    public synchronized int getQueuedCount() {
        return session == null ? 0 : ((EventTracker) session.getTracker()).size();
    }

    /** Queues one sent event and sends the queue. Called by Events. */
    public void queueEvent(String eventName, JSONObject eventData) {
        synchronized (this) {
            if (session == null) {
                return;
            }
            JsonNode data = JsonNodeImpl.parse(eventData.toString());
            ((EventTracker) session.getTracker()).enqueue(new EventPayload(context, session.endpoint, appGuid,
                    deviceId, eventName, data));
        }
        flush();
    }

    public InstallAttributionApi getInstallAttribution() {
        return new InstallAttribution(attribution);
    }

    /**
     * Reads the install attribution once from the endpoint (later calls answer from storage) and
     * hands it to the listener on the main thread. Without an endpoint the answer is not retrieved.
     */
    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
        ApiClient manager;
        synchronized (this) {
            manager = taskManager;
        }
        if (manager == null) {
            return;
        }
        manager.execute(() -> {
            TrackerState state = attribution;
            if (state.retrievedTimeMillis == 0L && endpoint != null) {
                state = fetchAttribution(state);
            }
            InstallAttributionApi answer = new InstallAttribution(state);
            new Handler(Looper.getMainLooper()).post(() -> listener.onRetrievedInstallAttribution(answer));
        });
    }

    private TrackerState fetchAttribution(TrackerState state) {
        JsonNodeImpl request = new JsonNodeImpl();
        request.setString("action", "get_attribution");
        request.setString("kochava_app_id", appGuid);
        request.setString("kochava_device_id", deviceId);
        AttributionFetcher fetcher = new AttributionFetcher(context, Uri.parse(endpoint + "/tracker/attribution"),
                new JsonValue(request));
        AttributionResponse response = fetcher.fetch(1, new TrackingJob(new TrackingPayload(TrackingAction.GetAttribution, request)));
        if (!response.isSuccess()) {
            return state;
        }
        JsonNode body = ((JsonValue) response.getData()).asJsonNode();
        JsonNode raw = body.getJsonObject("data", true).getJsonObject("attribution", true);
        TrackerState retrieved = new TrackerState(raw, System.currentTimeMillis(), deviceId, state.firstInstall);
        attribution = retrieved;
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("attribution", retrieved.toStorage().toString()).apply();
        return retrieved;
    }

    /** Sends the queued payloads on the task thread until the queue is empty or a send fails. */
    private void flush() {
        ApiClient manager;
        Session current;
        synchronized (this) {
            manager = taskManager;
            current = session;
        }
        if (manager == null || endpoint == null) {
            return;
        }
        manager.execute(() -> {
            if (isConsentRestricted()) {
                return;
            }
            SessionJobContext jobContext = new SessionJobContext(current);
            for (int i = 0; i < MAX_SENDS_PER_FLUSH; i++) {
                JobResult result = queueJob.run(jobContext);
                if (result.isComplete() || result.delayMillis > 0L) {
                    break;
                }
            }
        });
    }
}
