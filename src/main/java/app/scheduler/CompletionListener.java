package app.scheduler;

/**
 * Told when a scheduled task has completed.
 */
public interface CompletionListener {

    void onComplete();
}
