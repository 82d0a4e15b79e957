/*
 * Contract for a job that can be enabled, started, cancelled, updated with parameters, and queried
 * for readiness, dependencies and identity.
 */
package app.jobs;

import params.JobParameters;

import java.util.List;

public interface ManagedJob<JobHostParametersType> {

    void updateState(JobParameters phase);

    boolean isReady();

    List<String> getDependencies();

    void setEnabled(boolean enable );

    boolean isCancelled();

    boolean isRunning();

    String getTaskId();

    String getTag();

    StorageType getType();

    void start();

    void cancel();
}
