package work;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import perf.jobs.model.JobHost;
import scope.ScopeKey;

/**
 * The common part of the tracker's jobs: id, dependencies, logger and the host that runs the job
 * again when it asks for a run.
 */
public abstract class ScheduledJob implements JobRequest {

    public final String id;
    public final List<String> dependencies;
    public final ScopeKey logger;
    public JobHost host;
    private volatile boolean runRequested;

    protected ScheduledJob(String id, List<String> dependencies, ScopeKey logger) {
        this.id = id;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.logger = logger;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final List<String> getDependencies() {
        return dependencies;
    }

    /** Asks the host for another run; without a host the request is kept until the next run. */
    public final void requestRun() {
        synchronized (this) {
            runRequested = true;
        }
        JobHost current = host;
        if (current != null && current.isActive()) current.schedule(this);
    }

    /** Whether a run was asked for since the last run; clears the request. */
    public final boolean takeRunRequest() {
        synchronized (this) {
            boolean requested = runRequested;
            runRequested = false;
            return requested;
        }
    }
}
