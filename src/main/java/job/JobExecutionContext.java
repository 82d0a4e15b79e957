package job;

import context.JobContext;

/**
 * What the payload-queue jobs run with: the tracker session (a {@link session.Session}).
 */
public final class JobExecutionContext implements JobContext {

    public final Object session;

    public JobExecutionContext(Object session) {
        this.session = session;
    }
}
