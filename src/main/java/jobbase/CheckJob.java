package jobbase;

import java.util.Collections;

import jobcore.JobParams;
import perf.jobs.model.JobDecision;
import perf.jobs.model.OverriddenDescriptors;
import scope.ScopeKey;
import work.ScheduledJob;

/**
 * A job that checks whether the tracker may go on; the host checks it again after the delay it
 * asks for.
 */
public abstract class CheckJob extends ScheduledJob {

    protected CheckJob(String id, ScopeKey logger) {
        super(id, Collections.emptyList(), logger);
    }

    public abstract JobDecision shouldRun(JobParams params);

    public abstract OverriddenDescriptors prepare(JobParams params);
}
