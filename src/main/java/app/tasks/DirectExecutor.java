/*
 * Runs every submitted task at once on the calling thread; the three shared instances differ only
 * in their mode value, and no mode changes behavior.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT = new DirectExecutor(0);
    public static final DirectExecutor DIRECT_ALT = new DirectExecutor(1);

    public static final DirectExecutor DIRECT_DEFAULT = new DirectExecutor(2);

    public final int mode;
    public DirectExecutor(int mode){this.mode = mode;}
    @Override
    public final void execute(Runnable runnable) {
        // Each branch calls run() directly, so any exception from the task reaches the caller of
        // execute().
        switch(mode) {
            case 1: runnable.run();
            return;
            case 0: runnable.run();
            return;
            default: runnable.run();
            return;
        }
    }
}
