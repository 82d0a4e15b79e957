package jobflow;

import app.jobs.JobResult;

/**
 * Builds the results of action jobs.
 */
public final class JobResults {

    private JobResults() {
    }

    public static JobResult complete() {
        return JobResult.complete();
    }
}
