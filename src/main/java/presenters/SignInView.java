package presenters;

import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The account screen (EditProfileActivity) as its presenter drives it: set-up, the profile fields,
 * field errors, saved addresses and the outcome of an update.
 */
public interface SignInView {

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    /** The profile was saved (without a password change). */
    void onProfileUpdated();

    /** The profile was saved with a new password. */
    void showPasswordChangedDialog();

    void showAddresses(ArrayList<Address> addresses);

    void hideAddresses();

    void showAlert(String message);

    /** An empty message clears the field's error; the same holds for the other error setters. */
    void showFirstNameError(String message);

    void showLastNameError(String message);

    void showNewPasswordError(String message);

    void showConfirmPasswordError(String message);

    void showPhoneNumberError(String message);

    void showEmailError(String message);

    void onMessageShown(String message);

    void onEmailSent(String msg);

    /** Fills the fields with the signed-in customer's profile. */
    void populateFields(String firstName, String lastName, String gender, String phoneNumber, String email);

    /** Sets up the birth-date field: dateOfBirthText empty means no date yet (dateObject unused). */
    void showDateOfBirthPicker(Date dateObject, String dateOfBirthText);

    void onPointsLoaded(Double points);

    void onDataLoaded();

    void onVisibilityChanged(boolean show);

    void onLoadingChanged(boolean isLoading);

    void logEvent(String eventName, HashMap<String, String> items, String referenceID, double value);

    void onRefresh();
}
