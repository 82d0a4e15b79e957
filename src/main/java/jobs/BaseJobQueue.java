package jobs;

import java.util.List;

import app.jobs.JobAction;
import app.jobs.JobResult;
import app.jobs.StorageType;
import app.scheduler.ThreadMode;
import context.JobContext;
import scope.ScopeKey;
import tasks.TaskResult;
import work.ScheduledJob;

/**
 * A job that sends a session payload queue: started once, then run while it is not idle.
 */
public abstract class BaseJobQueue extends ScheduledJob {

    public final StorageType storageType;
    public final ThreadMode threadMode;
    private boolean started;

    protected BaseJobQueue(String id, List<String> dependencies, StorageType storageType, ThreadMode threadMode, ScopeKey logger) {
        super(id, dependencies, logger);
        this.storageType = storageType;
        this.threadMode = threadMode;
    }

    public abstract JobResult runJob(JobContext context, JobAction action);

    public abstract void onResult(JobContext context, Object result, boolean hasMore);

    public abstract void resetSessionCount(JobContext context);

    public abstract TaskResult start(JobContext context);

    public abstract boolean isIdle(JobContext context);

    /** Asks for a run, as {@link #requestRun()}. */
    public final void schedule() {
        requestRun();
    }

    /** One run: starts the job the first time, then sends unless it is idle. */
    public final synchronized JobResult run(JobContext context) {
        if (!started) {
            start(context);
            started = true;
        }
        takeRunRequest();
        if (isIdle(context)) return JobResult.complete();
        JobResult result = runJob(context, JobAction.Start);
        onResult(context, result, !isIdle(context));
        return result;
    }
}
