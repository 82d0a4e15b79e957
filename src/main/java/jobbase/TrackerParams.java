package jobbase;

import jobcore.JobParams;

/**
 * What the check and action jobs run with: the instance state ({@link state.InstanceState}),
 * the profile ({@link profile.Profile}), the sync registry ({@link sync.SyncRegistry}) and the
 * tracker ({@link tracking.Tracker2}).
 */
public final class TrackerParams implements JobParams {

    public final Object state;
    public final Object profile;
    public final Object sync;
    public final Object tracker;

    public TrackerParams(Object state, Object profile, Object sync, Object tracker) {
        this.state = state;
        this.profile = profile;
        this.sync = sync;
        this.tracker = tracker;
    }
}
