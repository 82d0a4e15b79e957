package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.base.BaseActivity;

/**
 * Shows an error message of a fragment's presenter on its BaseActivity host (type 17): the
 * loading dialog closes and an untitled alert shows the message.
 */
public final class ErrorRunnable implements Runnable {
    private final Fragment fragment;
    private final String error;
    private final int type;

    public ErrorRunnable(Fragment fragment, String error, int type) {
        this.fragment = fragment;
        this.error = error;
        this.type = type;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialogs();
            ((BaseActivity) activity).showAlertDialog("", error);
        }
    }
}
