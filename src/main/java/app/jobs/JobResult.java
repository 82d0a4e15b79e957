package app.jobs;

/**
 * What one run of a job asks for next: to complete, or to run again after a delay.
 */
public final class JobResult {

    public final JobAction action;
    public final long delayMillis;

    private JobResult(JobAction action, long delayMillis) {
        this.action = action;
        this.delayMillis = delayMillis;
    }

    public static JobResult complete() {
        return new JobResult(JobAction.Complete, 0L);
    }

    public static JobResult delay(long delayMillis) {
        return new JobResult(JobAction.GoDelay, Math.max(0L, delayMillis));
    }

    public boolean isComplete() {
        return action == JobAction.Complete;
    }
}
