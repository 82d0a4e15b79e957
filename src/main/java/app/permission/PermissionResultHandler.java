package app.permission;

import androidx.activity.result.ActivityResultCallback;

import com.ixravel.feedback.FeedbackActivity;

/**
 * Receives the answer to the feedback screen's storage permission request. When the user grants
 * it, the image picker opens; a refusal leaves the screen as it is.
 */
public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final FeedbackActivity activity;
    public final int kind;

    public PermissionResultHandler(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            activity.openImagePicker();
        }
    }
}
