package app.activity;

import androidx.activity.result.ActivityResultCallback;

import com.ixravel.feedback.FeedbackActivity;

/**
 * Receives the answer to a permission request made for the feedback screen. When the user grants
 * it, the image picker opens; a refusal leaves the screen as it is.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Boolean> {
    public final FeedbackActivity activity;
    public final int kind;

    public ActivityResultHandler(FeedbackActivity activity, int kind) {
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
