package app.scheduler;

/**
 * Runs the scheduler's tasks: wraps their runnables, starts queued tasks, drops finished ones and
 * reports a task body's failure.
 */
public interface TaskExecutor {

    Runnable wrap(Runnable runnable);

    void enqueue(DelayedTask task);

    void finish(DelayedTask task);

    void reportError(Thread thread, Throwable error);
}
