package zj;

import com.facebook.FacebookException;

import java.util.HashMap;

/**
 * A sign-up screen as its presenter drives it: field errors, then the phone verification
 * (openPhoneNumberScreen / openCodeScreen) or, after a social sign-up, the main screen.
 */
public interface SignInContract {

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    void logEvent(String message, HashMap<String, String> data, String value, double count);

    void openPhoneNumberScreen(String customerId, String email, String password);

    void openCodeScreen(boolean guest, String customerId, String email, String password, String phoneNumber);

    void openMainScreen();

    void showLoginError(FacebookException error);

    void showFacebookError();

    void showFirstNameError(String error);

    void showLastNameError(String error);

    void showPhoneError(String error);

    void showEmailError(String error);

    void showPasswordError(String error);

    void showRepeatPasswordError(String error);

    void showMessage(String message);

    void showAlert(String message);
}
