package app.scheduler;

/**
 * An action that is queued before it can be started, and that can be cancelled.
 * @see DelayedTask
 */
public interface ScheduledAction
{
    /**
     * Starts the task if it is queued.
     * Has no effect if the task is not queued.
     */
    void start();

    /**
     * Cancels this task.
     */
    void cancel();

    /**
     * Whether the task is queued,
     * i.e. scheduled for execution but not started yet.
     */
    boolean isQueued();
}
