package app.feedback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixravel.feedback.FeedbackActivity;

/**
 * Done on the comment field sends the form as if the send button were pressed, then closes the
 * keyboard. True consumes the action; any other action returns false so default handling continues.
 */
public final class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    private final FeedbackActivity activity;

    public FeedbackEditorActionListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.submit.performClick();
            activity.closeKeyboard();
            return true;
        }
        return false;
    }
}
