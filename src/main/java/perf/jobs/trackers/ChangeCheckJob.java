/*
 * Decides whether the change check is still waiting. While the instance is not suspended, the job
 * stays unfinished until the timing window has passed since the install's last change, and it
 * returns done otherwise.
 */
package perf.jobs.trackers;

import jobbase.CheckJob;
import jobs.JobConstants;
import jobbase.TrackerParams;

import jobcore.JobParams;

import perf.jobs.model.JobDecision;
import perf.jobs.model.OverriddenDescriptors;

import profile.InstallProfile;
import profile.Profile;

import scope.ScopeFactory;
import scope.ScopeKey;

import scoping.Scopes;

import state.InstanceState;

public final class ChangeCheckJob extends CheckJob {

    public static final String jobName = JobConstants.CHANGE_CHECK_JOB;
    public static final ScopeKey jobKey;

    static {
        ScopeFactory factory = Scopes.getFactory();
        jobKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", jobName);
    }

    public ChangeCheckJob() {
        super(jobName, jobKey);
    }

    @Override
    public final JobDecision shouldRun(JobParams jobParams) {
        TrackerParams job = (TrackerParams) jobParams;
        if (!((InstanceState) job.state).isSuspended()) {
            InstallProfile install = ((Profile) job.profile).getInstall();
            long lastChange;
            // lastChange is read under the install's lock, which is the same lock
            // CustomDeviceIdJob holds while writing install fields.
            synchronized (install) {
                lastChange = install.lastChange;
            }
            // The deadline is the last change plus the window. For example, a 30000 ms window and
            // a last change at 1000 give 31000, so at time 20000 the job waits 11000 ms.
            long interval = ((Profile) job.profile).getInitState().getResponse().timing.getWindowMillis() + lastChange;
            if (System.currentTimeMillis() <= interval) {
                return JobDecision.after(interval - System.currentTimeMillis());
            }
        }
        // A suspended instance and a passed deadline both finish at once.
        return JobDecision.done();
    }

    @Override
    public final OverriddenDescriptors prepare(JobParams job) {
        return OverriddenDescriptors.transitive();
    }
}
