/*
 * Both entry points take the session from a job context and pass its Android context and endpoint,
 * with the queue, to QueueProcessor.send, so the two job kinds share one send-and-retry path.
 */
package runner;

import android.util.Pair;

import app.jobs.JobResult;
import job.JobExecutionContext;
import jobs.SessionJobContext;
import queueing.QueueProcessor;
import scope.ScopeKey;
import session.Session;
import tracking.EventTracker;

/**
 * Sends the session's payload queues to the session's endpoint (see {@link QueueProcessor}).
 */
public final class JobRunner {

    private JobRunner() {
    }

    /**
     * context.session must be a Session and queue an EventTracker, or the casts throw
     * ClassCastException.
     */
    public static Pair<Boolean, JobResult> processQueue(ScopeKey logger, int attempt, JobExecutionContext context, Object queue) {
        Session session = (Session) context.session;
        return QueueProcessor.send(logger, attempt, session.context, session.endpoint, (EventTracker) queue);
    }

    public static Pair<Boolean, JobResult> runSessionJob(ScopeKey logger, int attempt, SessionJobContext context, Object queue) {
        Session session = (Session) context.session;
        return QueueProcessor.send(logger, attempt, session.context, session.endpoint, (EventTracker) queue);
    }
}
