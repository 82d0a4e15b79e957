package tasks;

/**
 * The tracker's task manager: runs its work off the caller's thread.
 */
public interface ApiService {

    void execute(Runnable task);
}
