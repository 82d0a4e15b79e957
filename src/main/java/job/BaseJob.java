/*
 * Base of jobs that react to payload-queue events and do their work through a synchronized run
 * method. The first run prepares the job and later runs skip straight to the idle check. A job
 * that is not idle performs a Start action, and its result is passed to onActionResult.
 */
package job;

import java.util.List;

import app.jobs.JobAction;
import app.jobs.JobResult;
import app.jobs.StorageType;
import app.scheduler.ThreadMode;
import context.JobContext;
import queue.QueueAction;
import scope.ScopeKey;
import tasks.TaskResult;
import tracking.Listener;
import work.ScheduledJob;

/**
 * A job of the payload-queue family: prepared once, then run while it is not idle.
 */
public abstract class BaseJob extends ScheduledJob implements Listener {

    public final StorageType storageType;
    public final ThreadMode threadMode;
    /**
     * Read and written only inside the synchronized run.
     */
    private boolean prepared;

    protected BaseJob(String id, List<String> dependencies, StorageType storageType, ThreadMode threadMode, ScopeKey logger) {
        super(id, dependencies, logger);
        this.storageType = storageType;
        this.threadMode = threadMode;
    }

    public abstract void reset(JobContext context);

    public abstract JobResult doAction(JobContext context, JobAction action);

    public abstract TaskResult prepare(JobContext context);

    public abstract void onQueueChanged(QueueAction action);

    public abstract void onActionResult(JobContext context, Object result, boolean cancelled);

    public abstract boolean isIdle(JobContext context);

    @Override
    public final void onEvent(QueueAction event) {
        // Queue events arriving through the listener interface are forwarded unchanged.
        onQueueChanged(event);
    }

    /** One run: prepares the job the first time, then acts unless it is idle. */
    public final synchronized JobResult run(JobContext context) {
        if (!prepared) {
            prepare(context);
            // Set only after prepare returns, so a prepare that throws is tried again on the next
            // run; its TaskResult is discarded.
            prepared = true;
        }
        takeRunRequest();
        // An idle job completes without doAction or onActionResult being called.
        if (isIdle(context)) return JobResult.complete();
        JobResult result = doAction(context, JobAction.Start);
        // Results reaching onActionResult from here always carry cancelled false.
        onActionResult(context, result, false);
        return result;
    }
}
