package perf.jobs.model;

import work.JobRequest;

/**
 * A job host.
 *
 * @param <JobHostParametersType> The job parameters type
 */
public interface JobHost<JobHostParametersType> {

    /**
     * Gets the name.
     */
    String getName();

    /**
     * Schedules the job.
     */
    void schedule(JobRequest job);

    /**
     * Cancels the host.
     */
    void cancel();

    /**
     * Determines if the job host is active.
     */
    boolean isActive();
}
