package jobs;

import context.JobContext;

/**
 * What the tracker's wait jobs run with: the tracker session (a {@link session.Session}).
 */
public final class TrackerJobContext implements JobContext {

    public final Object session;

    public TrackerJobContext(Object session) {
        this.session = session;
    }
}
