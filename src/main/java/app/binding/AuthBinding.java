/*
 * Holds the sign-in page's views as public final fields, all filled by the constructor from views
 * the caller has already found. The three alias fields are copied from parameters that also fill a
 * primary field, so each alias and its primary name always refer to the same view object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the sign-in page (layout fragment_sign_in), as SignInFragment binds them.
 * passwordInput and passwordToggle are the password field and its show/hide icon under the names
 * the click handlers use; languageButtons is the language selector.
 */
public final class AuthBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final TextView forgotPassword;
    @NonNull public final CardView google;
    @NonNull public final MaterialButton guest;
    @NonNull public final ImageView ivHidePassword;
    @NonNull public final LanguageBinding language;
    @NonNull public final LinearLayout linearLayout2;
    @NonNull public final TextView or;
    /**
     * Password field set: input, framing card, error text and label; ivHidePassword is the
     * ImageView that the passwordToggle alias also holds.
     */
    @NonNull public final EditText password;
    @NonNull public final CardView passwordContainer;
    @NonNull public final TextView passwordError;
    @NonNull public final TextView passwordLabel;
    /**
     * Phone number field set, in the same input, card, error and label pattern, plus the
     * AppCompatSpinner phoneNumberPrefix.
     */
    @NonNull public final EditText phoneNumber;
    @NonNull public final CardView phoneNumberContainer;
    @NonNull public final TextView phoneNumberError;
    @NonNull public final TextView phoneNumberLabel;
    @NonNull public final AppCompatSpinner phoneNumberPrefix;
    @NonNull public final MaterialButton signIn;
    @NonNull public final TextView tvGoogle;
    /**
     * Username field set, in the same input, card, error and label pattern as the other two
     * fields.
     */
    @NonNull public final EditText username;
    @NonNull public final CardView usernameContainer;
    @NonNull public final TextView usernameError;
    @NonNull public final TextView usernameLabel;
    /**
     * Alias fields; they are not constructor parameters and are derived from password,
     * ivHidePassword and language.
     */
    @NonNull public final EditText passwordInput;
    @NonNull public final ImageView passwordToggle;
    @NonNull public final LanguageBinding languageButtons;

    /**
     * Takes 23 views, and nothing here checks them, so the caller must pass each one already found
     * and non-null.
     */
    public AuthBinding(@NonNull ScrollView rootView, @NonNull TextView forgotPassword, @NonNull CardView google,
            @NonNull MaterialButton guest, @NonNull ImageView ivHidePassword, @NonNull LanguageBinding language,
            @NonNull LinearLayout linearLayout2, @NonNull TextView or, @NonNull EditText password,
            @NonNull CardView passwordContainer, @NonNull TextView passwordError, @NonNull TextView passwordLabel,
            @NonNull EditText phoneNumber, @NonNull CardView phoneNumberContainer, @NonNull TextView phoneNumberError,
            @NonNull TextView phoneNumberLabel, @NonNull AppCompatSpinner phoneNumberPrefix, @NonNull MaterialButton signIn,
            @NonNull TextView tvGoogle, @NonNull EditText username, @NonNull CardView usernameContainer,
            @NonNull TextView usernameError, @NonNull TextView usernameLabel) {
        this.rootView = rootView;
        this.forgotPassword = forgotPassword;
        this.google = google;
        this.guest = guest;
        this.ivHidePassword = ivHidePassword;
        this.language = language;
        this.linearLayout2 = linearLayout2;
        this.or = or;
        this.password = password;
        this.passwordContainer = passwordContainer;
        this.passwordError = passwordError;
        this.passwordLabel = passwordLabel;
        this.phoneNumber = phoneNumber;
        this.phoneNumberContainer = phoneNumberContainer;
        this.phoneNumberError = phoneNumberError;
        this.phoneNumberLabel = phoneNumberLabel;
        this.phoneNumberPrefix = phoneNumberPrefix;
        this.signIn = signIn;
        this.tvGoogle = tvGoogle;
        this.username = username;
        this.usernameContainer = usernameContainer;
        this.usernameError = usernameError;
        this.usernameLabel = usernameLabel;
        // The aliases are assigned from the parameters, not read back from fields, so they match
        // the primary fields by construction.
        this.passwordInput = password;
        this.passwordToggle = ivHidePassword;
        this.languageButtons = language;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
