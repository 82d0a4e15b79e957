/*
 * Drains the profile's identity-link queue as a persistent IO-thread job. start registers the job
 * as a listener on the queue, and each Add event then requests a run. execute passes the queue and
 * the current attempt number to QueueProcessor. The counter grows when the processor says so and
 * returns to 1 on reset, while isEmpty reports whether the queue holds nothing.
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

public final class IdentityLinksQueueJob extends ActionJob implements Listener {

    public static final String queueName;
    public static final ScopeKey queueKey;

    /**
     * The attempt number passed to QueueProcessor starts at 1, and only execute and onReset change
     * it.
     */
    public int attempt = 1;

    static {
        // Reads JobConstants so that it is initialized first.
        List<String> jobIds = JobConstants.ALL_JOBS;
        queueName = "JobPayloadQueueIdentityLinks";
        ScopeFactory factory = Scopes.getFactory();
        queueKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", "JobPayloadQueueIdentityLinks");
    }

    public IdentityLinksQueueJob() {
        super(queueName, Arrays.asList(JobConstants.QUEUE_DEPENDENCY), JobType.Persistent, ThreadType.IO, queueKey);
    }

    @Override
    public final JobResult execute(JobParams jobParams, JobAction action) {
        TrackerParams job = (TrackerParams) jobParams;
        final Pair<Boolean, JobResult> result = QueueProcessor.process(queueKey, attempt, job, ((Profile) job.profile).getIdentityLinkQueue());
        // The pair's first element decides whether the next call uses a higher attempt number, and
        // its second is the job result, returned unchanged.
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
        ((EventTracker) ((Profile) ((TrackerParams) job).profile).getIdentityLinkQueue()).addListener(this);
        return TaskResult.done();
    }

    @Override
    public final boolean isEmpty(JobParams job) {
        return ((EventTracker) ((Profile) ((TrackerParams) job).profile).getIdentityLinkQueue()).size() == 0;
    }

    @Override
    public final void onEvent(QueueAction payload) {
        // Only additions trigger a run; other queue actions are ignored.
        if (payload != QueueAction.Add) {
            return;
        }
        requestRun();
    }
}
