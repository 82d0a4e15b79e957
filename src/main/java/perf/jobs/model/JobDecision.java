/*
 * Carries a check job's verdict: whether it is finished and, for an unfinished one, an optional
 * wait in milliseconds, where -1 means no wait is given.
 */
package perf.jobs.model;

public final class JobDecision {
    public final boolean finished;
    public final long delayMillis;

    public JobDecision(boolean finished, long delayMillis) {
        this.finished = finished;
        this.delayMillis = delayMillis;
    }

    public static JobDecision done() {
        return new JobDecision(true, -1);
    }

    public static JobDecision pending() {
        return new JobDecision(false, -1);
    }

    public static JobDecision after(long delayMillis) {
        return new JobDecision(false, delayMillis);
    }
}
