package session;

import android.content.Context;
import android.net.Uri;

import profile.InitState;
import tasks.ApiService;
import tracking.EventTracker;

/**
 * One running tracker session: its payload queues (session payloads and tokens), the init answer,
 * the install state and the endpoint its payloads are sent to.
 */
public final class Session {

    public final Context context;
    public final Uri endpoint;
    private final EventTracker sessionQueue;
    private final EventTracker tokenQueue;
    private final InitState configState = new InitState();
    private final InstallState installState = new InstallState();
    private volatile boolean disconnected;

    public Session(Context context, ApiService taskManager, Uri endpoint) {
        this.context = context;
        this.endpoint = endpoint;
        this.sessionQueue = new EventTracker(context, taskManager, "tracker_queue_sessions");
        this.tokenQueue = new EventTracker(context, taskManager, "tracker_queue_tokens");
    }

    /** The queue of session payloads. */
    public Object getTracker() {
        return sessionQueue;
    }

    /** The queue of push-token payloads. */
    public Object getEventTracker() {
        return tokenQueue;
    }

    /** The queue payloads are sent through. */
    public Object getService() {
        return sessionQueue;
    }

    public InitState getConfigState() {
        return configState;
    }

    public InstallState getInstallState() {
        return installState;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public void disconnect() {
        disconnected = true;
    }
}
