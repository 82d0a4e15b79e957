package editprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.account.views.EditProfileActivity;

/** Clears the phone number's error as soon as the user edits the number again. */
public final class PhoneNumberTextWatcher implements TextWatcher {

    private final EditProfileActivity activity;

    public PhoneNumberTextWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.showPhoneNumberError("");
    }
}
