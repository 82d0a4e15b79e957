package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.core.AppCache;
import app.core.AuthManager;
import com.ixravel.firebase.TopicSubscribeCallback;
import repository.ItemRepository;

/**
 * The app's shared background executor (one worker thread, so queued work runs in order) and the
 * main-thread executor, plus the push-device registration that runs on it after a sign-in.
 */
public final class TaskExecutor {

    private static TaskExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor mainExecutor = mainHandler::post;

    private final TaskQueue queue = new TaskQueue();

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** The background executor. */
    public Executor getTaskExecutor() {
        return executor;
    }

    /** The background executor. */
    public Executor executor() {
        return executor;
    }

    /** The background executor. */
    public Executor getExecutor() {
        return executor;
    }

    /** Runs work on the main thread. */
    public Executor getMainExecutor() {
        return mainExecutor;
    }

    /** Runs work on the main thread. */
    public Executor mainThread() {
        return mainExecutor;
    }

    /** The background queue. */
    public TaskQueue getQueue() {
        return queue;
    }

    /**
     * Registers this device's push token with the backend for the signed-in customer after a
     * sign-in by {@code method} ("guest", "google", ...). Without a stored token nothing is sent;
     * FirebaseService registers the token when it arrives. A device id is made once and kept.
     */
    public void registerDevice(Context context, String method) {
        AuthManager auth = AuthManager.getInstance();
        String token = auth.getPushToken();
        if (token == null || token.isEmpty()) {
            Log.d("TaskExecutor", "no push token to register after " + method + " sign-in");
            return;
        }
        String id = auth.getDeviceId();
        if (id == null || id.isEmpty()) {
            id = java.util.UUID.randomUUID().toString();
            auth.setDeviceId(id);
        }
        String phoneNumber = null;
        String memberId = null;
        if (auth.isLoggedIn()) {
            memberId = androidx.activity.j_2.currentUserId();
            String mobile = auth.getUser().getAttributes().getMobile();
            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0") && mobile != null && mobile.length() > 0) {
                phoneNumber = AppCache.getInstance().getConcept().getDialingCode() + mobile.substring(1);
            } else {
                phoneNumber = mobile;
            }
        }
        ItemRepository.getInstance().registerDevice(token, id, phoneNumber, memberId, new TopicSubscribeCallback());
    }

    /** Work queued on the background executor, in order. */
    public final class TaskQueue {

        public void enqueue(Runnable task) {
            executor.execute(task);
        }

        public Future<?> submit(Runnable task) {
            return executor.submit(task);
        }
    }
}
