/*
 * A persistent IO job named "JobPayloadQueueTokens" that depends on JobConstants.DEPENDENCY_ID and
 * drains the session's event tracker queue. prepare registers the job as a listener on that
 * tracker, and onQueueChanged then requests a run whenever an entry is added. doAction passes the
 * queue and the attempt counter to JobRunner.processQueue. isIdle reports idle once the tracker
 * holds nothing, and reset sets the counter back to 1.
 */
package jobs;

import android.util.Pair;

import androidx.activity.result.d_2;

import app.jobs.JobAction;
import app.jobs.JobResult;
import app.jobs.StorageType;

import app.scheduler.ThreadMode;

import context.JobContext;

import tracking.EventTracker;
import tracking.Listener;

import job.BaseJob;
import jobs.JobConstants;
import job.JobExecutionContext;

import queue.QueueAction;

import runner.JobRunner;

import scope.Scope2;
import scope.ScopeKey;

import scoping.ScopeFactory;

import session.Session;

import java.util.Arrays;
import java.util.List;

import tasks.TaskResult;

public final class PayloadQueueTokensJob extends BaseJob implements Listener {

    /**
     * A scope key built in the static block from the queue name; it is passed to both the base job
     * and processQueue.
     */
    public static final ScopeKey tracker;
    public static final String queueName;

    static {
        List<String> jobIds = JobConstants.JOB_IDS;
        queueName = "JobPayloadQueueTokens";
        Scope2 scope = ScopeFactory.getInstance();
        tracker = d_2.scopeKey(scope, scope, "Tracker", queueName);
    }

    /**
     * Starts at 1, goes up by one after each run whose first result is true, and returns to 1 on
     * reset. Two such runs in a row leave it at 3.
     */
    public int counter = 1;

    public PayloadQueueTokensJob() {
        super(queueName, Arrays.asList(JobConstants.DEPENDENCY_ID), StorageType.Persistent, ThreadMode.IO, tracker);
    }

    @Override
    public final void reset(JobContext context) {
        JobExecutionContext job = (JobExecutionContext) context;
        this.counter = 1;
    }

    @Override
    public final JobResult doAction(JobContext context, JobAction action) {
        JobExecutionContext job = (JobExecutionContext) context;
        // The session must hold an event tracker; the pair's second value is the run's result.
        Pair<Boolean, JobResult> result = JobRunner.processQueue(tracker, this.counter, job, ((Session) job.session).getEventTracker());
        // The first value tells whether the next run counts as a new attempt.
        if (result.first) {
            counter++;
        }
        return result.second;
    }

    @Override
    public final TaskResult prepare(JobContext context) {
        JobExecutionContext job = (JobExecutionContext) context;
        EventTracker manager = (EventTracker)((Session) job.session).getEventTracker();
        // Until this registration happens, queue changes cannot trigger a run.
        manager.addListener(this);
        return TaskResult.empty();
    }

    @Override
    public final void onQueueChanged(QueueAction action) {
        // Only additions schedule a run; any other queue action is ignored.
        if (action != QueueAction.Add) {
            return;
        }
        requestRun();
    }

    @Override
    public final void onActionResult(JobContext context, Object obj, boolean cancelled) {
        JobExecutionContext job = (JobExecutionContext) context;
    }

    @Override
    public final boolean isIdle(JobContext context) {
        JobExecutionContext job = (JobExecutionContext) context;
        EventTracker manager = (EventTracker)((Session) job.session).getEventTracker();
        // An empty tracker counts as idle, so a size of 0 means no work is pending.
        return manager.size() == 0;
    }
}
