package app.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixravel.auth.views.GuestFragment;

/**
 * The keyboard's Done on the guest screen's phone field submits the form like its button.
 * field is the index of the field the listener is set on (0: the phone number).
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final GuestFragment fragment;
    public final int field;

    public EditorActionListener(GuestFragment fragment, int field) {
        this.fragment = fragment;
        this.field = field;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE || fragment.binding == null) {
            return false;
        }
        fragment.binding.guest.performClick();
        return true;
    }
}
