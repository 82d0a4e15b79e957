package app.scheduler;

import android.os.Handler;

import androidx.appcompat.widget.x0_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Contract;

import app.dispatch.ApiClient;
import app.task.TaskHolder;

/**
 * A task that can be queued with a delay and whose lifecycle is tracked
 * through {@link TaskState}.
 */
public final class DelayedTask implements ScheduledAction
{
    /** The primary thread */
    public final Handler primaryHandler;
    /** The UI thread */
    public final Handler uiHandler;
    /** Runs {@link ThreadMode#Worker} and {@link ThreadMode#IO} tasks. */
    public final ExecutorService executor;

    /**
     * Selects where start() sends startRunnable: UI and Primary post to their handlers, while
     * Worker and IO are submitted to executor.
     */
    public final ThreadMode threadMode;
    public final TaskExecutor dispatcher;

    /**
     * Holds the task body.
     * Its reference is cleared whenever the task is reset or queued.
     */
    public final TaskHolder holder;
    /**
     * May be null, in which case CompleteRunnable skips the callback.
     */
    public final CompletionListener completionListener;

    /** Guards access to {@link DelayedTask#state} */
    public final Object stateLock;
    /** Guards execution of {@link DelayedTask#holder}'s body */
    public final Object callbackLock;
    /**
     * The state of the internal task.
     */
    public volatile TaskState state;
    /**
     * Indicates whether the task body has been executed without throwing.
     */
    public volatile boolean executed;
    /** Used to obtain the state of execution of the {@link DelayedTask#startRunnable} on the executor. */
    public Future future;

    // Execution wrappers created once by the dispatcher.
    public final Runnable startRunnable;
    public final Runnable queueRunnable;
    public final Runnable completeRunnable;

    /**
     * Every task begins Pending with no future. The three wrappers are built once, so
     * removeCallbacks can match them by identity later.
     */
    public DelayedTask(Handler primaryHandler, Handler uiHandler, ExecutorService executor,
                ThreadMode threadMode, TaskExecutor dispatcher, TaskHolder holder, CompletionListener completionListener)
    {
        this.stateLock = new Object();
        this.callbackLock = new Object();
        this.state = TaskState.Pending;
        this.executed = false;
        this.future = null;

        this.primaryHandler = primaryHandler;
        this.uiHandler = uiHandler;
        this.executor = executor;
        this.threadMode = threadMode;
        this.dispatcher = dispatcher;
        this.holder = holder;
        this.completionListener = completionListener;

        // dispatcher must be an ApiClient, or these casts throw ClassCastException during
        // construction.
        this.startRunnable = ((ApiClient) dispatcher).wrap(new StartRunnable());
        this.queueRunnable = ((ApiClient) dispatcher).wrap(new QueueRunnable());
        this.completeRunnable = ((ApiClient) dispatcher).wrap(new CompleteRunnable());
    }

    /**
     * Runs the task body, then posts {@link DelayedTask#completeRunnable} on the primary thread.
     */
    public final class StartRunnable implements Runnable
    {
        @Override
        public final void run()
        {
            // Only a Started task runs its body. If cancel or reset ran after start() posted this,
            // nothing runs and nothing is posted.
            if (!isStarted()) return; // A cancelled or reset task isn't run

            // Exceptions thrown by the body are passed to the dispatcher.
            try
            {
                // Holding callbackLock keeps two bodies of this task from running at the same
                // time.
                synchronized (callbackLock)
                {
                    holder.run(); // Run the task's body
                    // A body that finishes after cancel or reset leaves executed false and posts
                    // no completion.
                    if (!isStarted()) return; // The task was cancelled or reset meanwhile

                    executed = true; // Task was executed successfully
                }
            }
            catch (Throwable e)
            {
                executed = false; // The task failed, keep execution state consistent
                ((ApiClient) dispatcher).reportError(Thread.currentThread(), e);
            }

            // A body that threw still reaches this point, so the task completes even though
            // executed is false.
            primaryHandler.post(completeRunnable);
        }
    }

    /**
     * Marks a delayed task as queued and hands it to the dispatcher.
     */
    public final class QueueRunnable implements Runnable {
        @Override
        public final void run() {
            // Only a Delayed task changes state here. An immediate enqueue has already set Queued,
            // and the dispatcher is called in both cases.
            synchronized (stateLock) {
                // A delayed task becomes queued once its delay is over
                if (state == TaskState.Delayed) state = TaskState.Queued;
            }

            ((ApiClient) dispatcher).enqueue(DelayedTask.this); // Enqueue this task
        }
    }

    /**
     * Marks a started task as completed and notifies the listener and the dispatcher.
     */
    public final class CompleteRunnable implements Runnable {
        @Override
        public final void run() {
            synchronized (stateLock) {
                // Only Started moves to Completed. A cancelled task is already Completed, so the
                // listener and finish are skipped.
                if (!isStarted()) return; // If the task was cancelled

                // The listener and finish run after stateLock is released.
                state = TaskState.Completed;
            }

            // Invoke the completion listener, if any
            if (completionListener != null) completionListener.onComplete();

            ((ApiClient) dispatcher).finish(DelayedTask.this);
        }
    }

    /**
     * Resets the state of this task to {@link TaskState#Pending}
     * and removes its scheduled callbacks.
     */
    public final void reset() {
        // The lock order is stateLock then holder, the same as in enqueueAfter. Monitors are
        // reentrant, so cancel can call this while it holds stateLock.
        synchronized (stateLock) {
            state = TaskState.Pending;
            executed = false;

            synchronized (holder) {
                holder.task = null; // Clear the holder's reference
            }

            primaryHandler.removeCallbacks(queueRunnable);
            primaryHandler.removeCallbacks(completeRunnable);

            // Ensure that all jobs from this task have been dismissed
            primaryHandler.removeCallbacks(startRunnable);
            // startRunnable may sit on either handler, depending on threadMode, so both are
            // cleared.
            uiHandler.removeCallbacks(startRunnable);

            // Ensure that the worker task is cancelled, if any
            if (future != null) {
                // Passing false does not interrupt a body that is already running; the isStarted
                // check after holder.run handles that case.
                future.cancel(false);
                future = null;
            }
        }
    }

    /**
     * Aborts this task if it is pending, delayed, queued or started.
     * Has no effect if the task has already completed.
     */
    @Override
    public final void cancel()
    {
        synchronized (stateLock)
        {
            if (state == TaskState.Pending || state == TaskState.Delayed || isQueued() || isStarted())
            {
                // reset leaves the task Pending. Overwriting it with Completed lets enqueueAfter
                // accept the task again, while start() and the runnables treat it as not started.
                reset();
                state = TaskState.Completed; // Mark as completed
            }
            else return;
        }

        // Reached only when the task was actually cancelled; a task that was already Completed
        // returns earlier.
        primaryHandler.post(((ApiClient) dispatcher).wrap(new x0_2(this, 13)));
    }

    /**
     * Evaluates and returns current state.
     * Acquires {@link DelayedTask#stateLock}.
     */
    @Override
    @Contract(pure = true)
    public final boolean isQueued() {
        // Can be called while already holding stateLock, because the monitor is reentrant.
        synchronized (stateLock) { return state == TaskState.Queued; }
    }

    /**
     * Evaluates and returns current state.
     * Acquires {@link DelayedTask#stateLock}.
     */
    @Contract(pure = true)
    public final boolean isStarted() {
        synchronized (stateLock) { return state == TaskState.Started; }
    }

    /**
     * Queues this task after the given delay in milliseconds, or right away if the delay is not positive.
     * Does nothing unless the task is pending or completed.
     */
    public final void enqueueAfter(long delay)
    {
        synchronized (stateLock)
        {
            // Delayed, Queued and Started tasks are left unchanged, so a repeat call does not
            // queue the task twice.
            if (state == TaskState.Pending || state == TaskState.Completed)
            {
                // Clear the holder's reference
                synchronized (holder) {
                    holder.task = null;
                }

                if (delay <= 0) // Immediately queue the task
                {
                    state = TaskState.Queued;
                    // This posts queueRunnable, which is the instance reset removes by identity.
                    primaryHandler.post(queueRunnable);
                }
                else // Delay asynchronous queueing
                {
                    state = TaskState.Delayed;
                    // Example: with a delay of 500, the state stays Delayed for 500 ms, then
                    // queueRunnable moves it to Queued.
                    primaryHandler.postDelayed(queueRunnable, delay);
                }
            }
        }
    }

    /**
     * Executes the actual task if it is queued.
     * Has no effect otherwise.
     * Acquires {@link DelayedTask#stateLock}.
     */
    @Override
    public final void start()
    {
        synchronized (stateLock)
        {
            // Only a Queued task moves to Started; later calls do nothing.
            if (!isQueued()) return;

            state = TaskState.Started;

            final ThreadMode mode = threadMode;
            if (mode == ThreadMode.UI) uiHandler.post(startRunnable);
            else if (mode == ThreadMode.Primary) primaryHandler.post(startRunnable);
            else { // `Worker` or `IO`
                // The future is kept so reset can cancel the executor job; the handler modes do
                // not set it.
                future = executor.submit(startRunnable);
            }
        }
    }
}
