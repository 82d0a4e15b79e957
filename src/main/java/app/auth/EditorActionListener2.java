/*
 * Lets the keyboard's Done action on the sign-in page run the same handler as the sign-in button,
 * by clicking that button in the fragment's current view.
 */
package app.auth;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixravel.auth.views.SignInFragment;
import com.tazaj.tazaapp.R;

/**
 * The keyboard's Done on the sign-in page's password field signs in like the sign-in button.
 */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final SignInFragment fragment;

    public EditorActionListener2(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The fragment's view is null before it is created and after it is destroyed; returning
        // false then leaves the action to default handling.
        View root = fragment.getView();
        View signIn = root != null ? root.findViewById(R.id.sign_in) : null;
        if (actionId != EditorInfo.IME_ACTION_DONE || signIn == null) {
            return false;
        }
        signIn.performClick();
        return true;
    }
}
