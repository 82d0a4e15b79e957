/*
 * Decides whether the install check is finished. It stays pending until the init state is ready
 * and the install profile is loaded. It then finishes when the install is not new, when tracking
 * is paused, or when an Install payload is already synced, and otherwise stays pending.
 */
package perf.jobs.trackers;

import java.util.List;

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

import sync.SyncRegistry;

import tracking.PayloadType;

public final class InstallCheckJob extends CheckJob {

    public static final String jobName = JobConstants.INSTALL_CHECK_JOB;
    public static final ScopeKey jobKey;

    static {
        ScopeFactory factory = Scopes.getFactory();
        jobKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", jobName);
    }

    public InstallCheckJob() {
        super(jobName, jobKey);
    }

    @Override
    public final JobDecision shouldRun(JobParams jobParams) {
        TrackerParams job = (TrackerParams) jobParams;
        if (((Profile) job.profile).getInitState().isReady() && ((Profile) job.profile).getInstall().isLoaded()) {
            InstallProfile install = ((Profile) job.profile).getInstall();
            boolean newInstall;
            // newInstall is read under the install's lock, like the other install fields these
            // jobs read or write.
            synchronized (install) {
                newInstall = install.newInstall;
            }
            if (!newInstall)
                return JobDecision.done();

            boolean pauseTracking = ((Profile) job.profile).getInitState().getResponse().general.pauseTracking;
            List<PayloadType> syncedTypes = ((SyncRegistry) job.sync).getSyncedTypes();
            boolean isSynced = syncedTypes.contains(PayloadType.Install);

            if (pauseTracking || isSynced) {
                return JobDecision.done();
            }
        }

        return JobDecision.pending();
    }

    @Override
    public final OverriddenDescriptors prepare(JobParams job) {
        // This is non-transitive, unlike the change and interval checks, so successors come from
        // the member itself rather than its original.
        return new OverriddenDescriptors(false);
    }
}
