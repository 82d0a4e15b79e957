/*
 * Handles a tap on delete-account by showing a confirmation alert with translated texts. Only the
 * confirm button starts the work: it shows a loading dialog, asks the presenter to delete the
 * account, and from the presenter's callback signs out and restarts the app.
 */
package editprofile;

import android.view.View;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.main.MainActivity;

import app.core.AppCache;

/**
 * The delete-account button: asks for confirmation, then deletes the account on the backend and
 * signs out, starting the app again.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {

    private final EditProfileActivity activity;

    public DeleteAccountClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppCache cache = AppCache.getInstance();
        // Every label goes through translateWithFallback, so the English text shows whenever no
        // translation is cached. Cancel is given a null listener.
        activity.showDeleteAlertDialog(cache.translateWithFallback("delete_account", "Delete account"),
                cache.translateWithFallback("delete_account_desc",
                        "Your account and its data will be deleted. This cannot be undone."),
                cache.translateWithFallback("delete", "DELETE"), (dialog, which) -> {
                    // Shown before the request starts, so the user sees progress while the
                    // deletion runs.
                    activity.showLoadingDialog();
                    // Restarting happens only inside the callback, after the presenter reports
                    // back, never straight from the tap.
                    activity.presenter.deleteAccount(() -> MainActivity.logoutAndRestart(activity));
                }, cache.translateWithFallback("cancel", "CANCEL"), null);
    }
}
