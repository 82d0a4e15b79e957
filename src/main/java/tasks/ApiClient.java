package tasks;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tracker's task manager: one worker thread, so tasks run in the order they were given.
 * A task that throws is logged and does not stop the ones after it. The thread is a daemon, so it
 * never keeps the process alive.
 */
public final class ApiClient implements ApiService {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Tracker");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(Runnable task) {
        worker.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.w("Tracker", "task failed", e);
            }
        });
    }

    public void shutdown() {
        worker.shutdown();
    }
}
