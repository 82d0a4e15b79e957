/*
 * Decides whether the interval check is done, based on the identity-link queue. Unless the
 * instance is suspended, a non-empty queue keeps the job pending, and an empty queue makes it wait
 * until the timing window has passed since the queue's last removal.
 */
package perf.jobs.trackers;

import jobbase.CheckJob;
import jobs.JobConstants;
import jobbase.TrackerParams;

import jobcore.JobParams;

import perf.jobs.model.JobDecision;
import perf.jobs.model.OverriddenDescriptors;

import profile.Profile;

import scope.ScopeFactory;
import scope.ScopeKey;

import scoping.Scopes;

import state.InstanceState;

import tracking.EventTracker;

public final class IntervalCheckJob extends CheckJob {

    public static final String jobName = JobConstants.INTERVAL_CHECK_JOB;
    public static final ScopeKey jobKey;

    static {
        ScopeFactory factory = Scopes.getFactory();
        jobKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", jobName);
    }

    public IntervalCheckJob() {
        super(jobName, jobKey);
    }

    @Override
    public final JobDecision shouldRun(JobParams jobParams) {
        TrackerParams job = (TrackerParams) jobParams;
        if (!((InstanceState) job.state).isSuspended()) {
            // Pending carries no delay (-1), unlike the timed wait below.
            if (((EventTracker) ((Profile) job.profile).getIdentityLinkQueue()).size() > 0) {
                return JobDecision.pending();
            }
            long lastRemoveTime = ((EventTracker) ((Profile) job.profile).getIdentityLinkQueue()).getLastRemoveTime();
            // For example, a last removal at 5000 with a 60000 ms window gives 65000. At 64000 the
            // job waits 1000 ms, and from 65001 on it is done.
            long interval = ((Profile) job.profile).getInitState().getResponse().timing.getWindowMillis() + lastRemoveTime;
            if (System.currentTimeMillis() <= interval) {
                return JobDecision.after(interval - System.currentTimeMillis());
            }
        }
        return JobDecision.done();
    }

    @Override
    public final OverriddenDescriptors prepare(JobParams job) {
        return OverriddenDescriptors.transitive();
    }
}
