/*
 * Sets or clears one named custom device identifier in the install profile, as a one-shot
 * worker-thread job with a single device-id dependency. execute edits the identifier record unless
 * consent is restricted, then assigns it back on the install and persists it as JSON. onResult
 * copies the install's current record into the tracker's install data. The start, reset and
 * emptiness hooks do no work, so isEmpty always reports the job as non-empty.
 */
package perf.jobs.trackers;

import java.util.Arrays;

import jobbase.ActionJob;
import jobs.JobConstants;
import jobbase.TrackerParams;

import jobcore.JobParams;

import app.jobs.JobAction;
import app.jobs.JobResult;
import jobflow.JobResults;
import jobflow.JobType;

import json.JsonItem;
import json.JsonRecord;

import profile.InstallProfile;
import profile.Profile;

import scope.ScopeFactory;
import scope.ScopeKey;

import scoping.Scopes;

import storage.PrefsStorage;

import tasks.TaskResult;

import threads.ThreadType;

import tracking2.InstallData;
import tracking2.InstallDataImpl;
import tracking.Tracker2;

public final class CustomDeviceIdJob extends ActionJob {

    public static final String jobName = JobConstants.CUSTOM_DEVICE_ID_JOB;
    public static final ScopeKey jobKey;

    /**
     * This is the key in the custom identifier record; a null customValue removes the key instead
     * of setting it.
     */
    public final String customName;
    public final JsonItem customValue;

    static {
        ScopeFactory factory = Scopes.getFactory();
        jobKey = androidx.activity.result.d_2.scopeKey(factory, factory, "Tracker", jobName);
    }

    public CustomDeviceIdJob(String customName, JsonItem customValue) {
        super(jobName, Arrays.asList(JobConstants.DEVICE_ID_DEPENDENCY), JobType.OneShot, ThreadType.Worker, jobKey);
        this.customName = customName;
        this.customValue = customValue;
    }

    @Override
    public final JobResult execute(JobParams jobParams, JobAction action) {
        TrackerParams job = (TrackerParams) jobParams;
        if (((Profile) job.profile).isConsentRestricted()) {
            jobKey.debug("Consent restricted, ignoring");
        } else {
            // The record obtained here is modified by the put or remove, then assigned back and
            // persisted below.
            JsonRecord customIdentifiers = ((Profile) job.profile).getInstall().getCustomDeviceIdentifiers();

            if (customValue != null) {
                jobKey.debug("Set custom device identifier with name " + customName);
                customIdentifiers.put(customName, customValue);
            } else {
                jobKey.debug("Cleared custom device identifier with name " + customName);
                customIdentifiers.remove(customName);
            }

            InstallProfile install = ((Profile) job.profile).getInstall();
            // The assignment and the write under install.custom_device_identifiers happen under
            // the install's lock, so other holders of that lock see both or neither.
            synchronized (install) {
                install.customDeviceIdentifiers = customIdentifiers;
                ((PrefsStorage) install.storage).putJson("install.custom_device_identifiers", customIdentifiers);
            }
        }

        return JobResults.complete();
    }

    @Override
    public final void onResult(JobParams jobParams, Object result, boolean hasMoreWork) {
        TrackerParams data = (TrackerParams) jobParams;
        // The record is copied from the install whether or not execute changed it, so a
        // consent-restricted run still syncs the tracker's install data.
        InstallData installData = ((Tracker2) data.tracker).getInstallData();
        JsonRecord customIdentifiers = ((Profile) data.profile).getInstall().getCustomDeviceIdentifiers();
        InstallDataImpl installDataImpl = (InstallDataImpl) installData;
        synchronized (installDataImpl) {
            installDataImpl.customDeviceIdentifiers = customIdentifiers;
        }
    }

    @Override
    public final void onReset(JobParams job) {
    }

    @Override
    public final TaskResult start(JobParams job) {
        return TaskResult.done();
    }

    @Override
    public final boolean isEmpty(JobParams job) {
        return false;
    }
}
