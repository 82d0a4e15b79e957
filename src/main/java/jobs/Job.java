package jobs;

import java.util.Collections;

import context.JobContext;
import perf.jobs.model.JobDecision;
import perf.jobs.model.OverriddenDescriptors;
import scope.ScopeKey;
import work.ScheduledJob;

/**
 * A job that waits until a condition holds; the host checks it again after the delay it asks for.
 */
public abstract class Job extends ScheduledJob {

    protected Job(String id, ScopeKey logger) {
        super(id, Collections.emptyList(), logger);
    }

    public abstract OverriddenDescriptors createInitialResult(JobContext context);

    public abstract JobDecision checkExpiry(JobContext context);
}
