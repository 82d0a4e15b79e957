package app.scheduler;

/** Specifies whether a task has been scheduled, started, completed, etc. */
public enum TaskState
{
    /** The task is yet to be added to the job queue. */
    Pending,
    /** The task has been delayed. It will be queued once the delay is over. */
    Delayed,
    /** The task is added to the job queue, but is yet to be executed. */
    Queued,
    /** The task is currently being executed. */
    Started,
    /** The task has been executed or cancelled. */
    Completed;
}
