package profile;

import android.content.Context;
import android.net.Uri;

import app.prefs.PreferenceStore;
import consent.Answer;
import storage.PrefsStorage;
import tasks.ApiService;
import tracking.Consent;
import tracking.ConsentState;
import tracking.EventTracker;

/**
 * The tracker's profile: its install data, the init answer, the payload queues for identity
 * links and updates, the consent state and the endpoint the queued payloads are sent to.
 */
public final class Profile {

    public final Context context;
    public final Uri endpoint;
    private final InstallProfile install;
    private final InitState initState = new InitState();
    private final EventTracker identityLinkQueue;
    private final EventTracker updateQueue;
    private volatile ConsentState consent;

    public Profile(Context context, ApiService taskManager, Uri endpoint) {
        this.context = context;
        this.endpoint = endpoint;
        PreferenceStore store = new PreferenceStore(
                context.getSharedPreferences("tracker_profile", Context.MODE_PRIVATE), taskManager);
        this.install = new InstallProfile(new PrefsStorage(store));
        this.install.load();
        this.identityLinkQueue = new EventTracker(context, taskManager, "tracker_queue_identity_links");
        this.updateQueue = new EventTracker(context, taskManager, "tracker_queue_updates");
    }

    public InstallProfile getInstall() {
        return install;
    }

    public InitState getInitState() {
        return initState;
    }

    public Object getIdentityLinkQueue() {
        return identityLinkQueue;
    }

    public Object getUpdateQueue() {
        return updateQueue;
    }

    public ConsentState getConsent() {
        return consent;
    }

    /** Keeps the preferred of the current and the new consent state. */
    public void updateConsent(ConsentState state) {
        consent = Consent.update(consent, state);
    }

    /** Restricted while consent applies and has not been granted. */
    public boolean isConsentRestricted() {
        Consent current = (Consent) consent;
        return current != null && current.applies && current.answer != Answer.GRANTED;
    }
}
