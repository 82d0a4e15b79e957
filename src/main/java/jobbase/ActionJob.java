package jobbase;

import java.util.List;

import app.jobs.JobAction;
import app.jobs.JobResult;
import jobcore.JobParams;
import jobflow.JobType;
import scope.ScopeKey;
import tasks.TaskResult;
import threads.ThreadType;
import work.ScheduledJob;

/**
 * A job that acts on the tracker's profile: started once, then run while it has work.
 */
public abstract class ActionJob extends ScheduledJob {

    public final JobType jobType;
    public final ThreadType threadType;
    private boolean started;

    protected ActionJob(String id, List<String> dependencies, JobType jobType, ThreadType threadType, ScopeKey logger) {
        super(id, dependencies, logger);
        this.jobType = jobType;
        this.threadType = threadType;
    }

    public abstract JobResult execute(JobParams params, JobAction action);

    public abstract void onResult(JobParams params, Object result, boolean hasMoreWork);

    public abstract void onReset(JobParams params);

    public abstract TaskResult start(JobParams params);

    public abstract boolean isEmpty(JobParams params);

    /** One run: starts the job the first time, then acts unless it has nothing to do. */
    public final synchronized JobResult run(JobParams params) {
        if (!started) {
            start(params);
            started = true;
        }
        takeRunRequest();
        if (isEmpty(params)) return JobResult.complete();
        JobResult result = execute(params, JobAction.Start);
        onResult(params, result, !isEmpty(params));
        return result;
    }
}
