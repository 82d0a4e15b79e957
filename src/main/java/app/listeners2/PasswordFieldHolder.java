package app.listeners2;

import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.EditText;

/**
 * A password field with its show/hide toggle; ClickDispatcher kind 1 flips the masking and then
 * calls {@link #refresh()}.
 */
public final class PasswordFieldHolder {

    public final EditText passwordInput;

    public final ImageView toggle;

    public PasswordFieldHolder(EditText passwordInput, ImageView toggle) {
        this.passwordInput = passwordInput;
        this.toggle = toggle;
    }

    /** The toggle shows as selected while the password is readable. */
    public void refresh() {
        if (toggle != null && passwordInput != null) {
            toggle.setSelected(!(passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
