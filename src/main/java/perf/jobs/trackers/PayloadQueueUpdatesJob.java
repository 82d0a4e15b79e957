/*
 * Drains the profile's update queue as a persistent IO-thread job. start subscribes the job to the
 * queue, and an Add event then requests a run. Each execute hands the queue and the current
 * attempt count to QueueProcessor and returns the processor's job result. The count rises when the
 * processor asks for it and is set back to 1 by onReset, and isEmpty is true only for a queue of
 * size 0.
 */
package perf.jobs.trackers;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

import jobbase.ActionJob;
import jobs.JobConstants;
import jobbase.TrackerParams;

import jobcore.JobParams;

import app.jobs.JobAction;
import app.jobs.JobResult;
import jobflow.JobType;

import profile.Profile;

import queue.QueueAction;

import queueing.QueueProcessor;

import scope.ScopeFactory;
import scope.ScopeKey;

import scoping.Scopes;

import tasks.TaskResult;

import threads.ThreadType;

import tracking.EventTracker;
import tracking.Listener;

public final class PayloadQueueUpdatesJob extends ActionJob implements Listener {

    public static final String queueName;
    public static final ScopeKey queueKey;

    /**
     * The attempt count starts at 1 and is changed only by execute, which raises it, and onReset,
     * which restores 1.
     */
    public int attempt = 1;

    static {
        // Reads JobConstants so that it is initialized first.
        List<String> jobIds = JobConstants.ALL_JOBS;
        queueName = "JobPayloadQueueUpdates";
        ScopeFactory factory = Scopes.getFactory();
        queueKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", "JobPayloadQueueUpdates");
    }

    public PayloadQueueUpdatesJob() {
        super(queueName, Arrays.asList(JobConstants.QUEUE_DEPENDENCY), JobType.Persistent, ThreadType.IO, queueKey);
    }

    @Override
    public final JobResult execute(JobParams jobParams, JobAction action) {
        TrackerParams job = (TrackerParams) jobParams;
        final Pair<Boolean, JobResult> result = QueueProcessor.process(queueKey, attempt, job, ((Profile) job.profile).getUpdateQueue());
        // The Boolean half of the pair controls whether the count advances before the next run.
        if (result.first) {
            this.attempt++;
        }
        return result.second;
    }

    @Override
    public final void onResult(JobParams data, Object result, boolean hasMoreWork) {
    }

    @Override
    public final void onReset(JobParams job) {
        this.attempt = 1;
    }

    @Override
    public final TaskResult start(JobParams job) {
        ((EventTracker) ((Profile) ((TrackerParams) job).profile).getUpdateQueue()).addListener(this);
        return TaskResult.done();
    }

    @Override
    public final boolean isEmpty(JobParams job) {
        return ((EventTracker) ((Profile) ((TrackerParams) job).profile).getUpdateQueue()).size() == 0;
    }

    @Override
    public final void onEvent(QueueAction payload) {
        // Removals and any other non-Add action leave the job idle.
        if (payload != QueueAction.Add) {
            return;
        }
        requestRun();
    }
}
