package app.scheduler;

/** Specifies where a task runs and whether it is ordered. */
public enum ThreadMode
{
    /** The task runs on the UI thread. */
    UI(true),
    /** The task runs on the executor. */
    Worker(true),
    /** The task runs on the executor and is not ordered. */
    IO(false),
    /** The task runs on the primary thread. */
    Primary(true);

    /**
     * Whether tasks with this mode are run in order.
     */
    public final boolean ordered;

    /**
     * IO is the only mode that passes false here.
     */
    ThreadMode(boolean ordered) {
        this.ordered = ordered;
    }
}
