package tasks;

import android.content.Context;

/**
 * Registers the device's push token for the customer who just signed in, with the way they signed
 * in (run on the task executor's queue). kind tells which screen queued it (4: the guest screen).
 */
public final class RegistrationMethodTask implements Runnable {
    public final TaskExecutor executor;
    public final Context context;
    public final String method;
    public final int kind;

    public RegistrationMethodTask(TaskExecutor executor, Context context, String method, int kind) {
        this.executor = executor;
        this.context = context;
        this.method = method;
        this.kind = kind;
    }

    @Override
    public void run() {
        executor.registerDevice(context, method);
    }
}
