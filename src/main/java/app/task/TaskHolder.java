package app.task;

/**
 * Holds the body of a scheduled task; task is the result reference the scheduler clears.
 */
public final class TaskHolder {

    public final Runnable body;
    public Object task;

    public TaskHolder(Runnable body) {
        this.body = body;
    }

    public void run() {
        body.run();
    }
}
