package app.dispatch;

import android.util.Log;

import app.scheduler.DelayedTask;
import app.scheduler.TaskExecutor;

/**
 * The scheduler's dispatcher: starts each task as soon as it is queued and logs a failure of a
 * task body or of a wrapped runnable.
 */
public final class ApiClient implements TaskExecutor {

    private static final String TAG = "ApiClient";

    @Override
    public Runnable wrap(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    reportError(Thread.currentThread(), e);
                }
            }
        };
    }

    @Override
    public void enqueue(DelayedTask task) {
        task.start();
    }

    @Override
    public void finish(DelayedTask task) {
        Log.d(TAG, "task finished, executed=" + task.executed);
    }

    @Override
    public void reportError(Thread thread, Throwable error) {
        Log.e(TAG, "task failed on thread " + thread.getName(), error);
    }
}
