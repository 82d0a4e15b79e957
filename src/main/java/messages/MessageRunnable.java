package messages;

import com.ixravel.base.BaseActivity;

/** Shows a message of a screen on the main thread: the open dialogs are closed, then a toast. */
public final class MessageRunnable implements Runnable {
    public final BaseActivity activity;
    public final String message;
    public final int kind;

    public MessageRunnable(BaseActivity activity, String message, int kind) {
        this.activity = activity;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.dismissDialogs();
        activity.showToast(message);
    }
}
