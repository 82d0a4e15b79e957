package jobs;

import context.JobContext;

/**
 * What the session queue job run with: the tracker session (a {@link session.Session}).
 */
public final class SessionJobContext implements JobContext {

    public final Object session;

    public SessionJobContext(Object session) {
        this.session = session;
    }
}
