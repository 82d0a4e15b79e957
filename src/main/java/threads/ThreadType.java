package threads;

/**
 * The thread an action job runs on.
 */
public enum ThreadType {
    UI,
    Primary,
    Worker,
    IO
}
