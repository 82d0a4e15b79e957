package tasks;

/**
 * What a tracker job's start step returns: that it is done and the job may run.
 */
public final class TaskResult {

    private static final TaskResult DONE = new TaskResult(true);

    public final boolean done;

    private TaskResult(boolean done) {
        this.done = done;
    }

    public static TaskResult done() {
        return DONE;
    }

    /** Same as {@link #done()}: a start step with nothing to wait for. */
    public static TaskResult empty() {
        return DONE;
    }

    /** Same as {@link #done()}. */
    public static TaskResult completed() {
        return DONE;
    }
}
