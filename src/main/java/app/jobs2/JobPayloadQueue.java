/*
 * Persistent job queue on the IO thread that runs session jobs when the session's tracker reports
 * additions. start registers the queue as a listener on that tracker, and each Add event then
 * calls schedule. runJob passes the current session count to JobRunner and advances the count only
 * when the run reports true. resetSessionCount sets it back to 1, and isIdle is true when the
 * tracker holds no entries.
 */
package app.jobs2;

import android.util.Pair;

import app.jobs.StorageType;

import app.scheduler.ThreadMode;

import jobs.BaseJobQueue;
import jobs.JobConstants;
import jobs.SessionJobContext;

import context.JobContext;

import app.jobs.JobAction;
import app.jobs.JobResult;

import scope.Scope;
import scope.ScopeKey;

import scopeimpl.ScopeFactory;

import tracking.EventTracker;
import tracking.Listener;

import session.Session;

import runner.JobRunner;

import queue.QueueAction;

import tasks.TaskResult;

import androidx.activity.result.d_2;

import java.util.Arrays;

public final class JobPayloadQueue extends BaseJobQueue implements Listener
{
    public static final String SESSIONS_QUEUE_NAME = "JobPayloadQueueSessions";
    public static final ScopeKey sessionsQueue;
    /**
     * The key is built once at class load from the default scope and shared by the constructor and
     * runJob, so both refer to the same queue.
     */
    static
    {
        Scope scope = ScopeFactory.defaultScope();
        sessionsQueue = d_2.scopeKey(scope, scope, "Tracker", SESSIONS_QUEUE_NAME);
    }

    public int sessionCount = 1;

    public JobPayloadQueue()
    {
        super(SESSIONS_QUEUE_NAME, Arrays.asList(JobConstants.PAYLOAD_QUEUE_A, JobConstants.PAYLOAD_QUEUE_B, "JobPayloadQueueClicks", JobConstants.PAYLOAD_QUEUE_C), StorageType.Persistent, ThreadMode.IO, sessionsQueue);
    }

    @Override
    public final void onEvent(QueueAction action)
    {
        // Only Add triggers scheduling; any other action is ignored.
        if (action != QueueAction.Add)
            return;
        schedule();
    }

    @Override
    public final JobResult runJob(JobContext context, JobAction action)
    {
        Pair<Boolean, JobResult> result = JobRunner.runSessionJob(sessionsQueue, sessionCount, (SessionJobContext) context, ((Session) ((SessionJobContext) context).session).getTracker());
        // The Boolean half of the pair decides whether the counter moves: with sessionCount at 1
        // and a true result, the next run passes 2.
        if (result.first)
            sessionCount++;
        return result.second;
    }

    @Override
    public final void onResult(JobContext context, Object param, boolean hasMore)
    {
    }

    @Override
    public final void resetSessionCount(JobContext context)
    {
        sessionCount = 1;
    }

    @Override
    public final TaskResult start(JobContext context)
    {
        ((EventTracker) ((Session) ((SessionJobContext) context).session).getTracker()).addListener(this);
        return TaskResult.completed();
    }

    @Override
    public final boolean isIdle(JobContext context)
    {
        return ((EventTracker) ((Session) ((SessionJobContext) context).session).getTracker()).size() == 0;
    }
}
