package signin;

import java.util.HashMap;

/**
 * The legacy sign-in screen (SignInActivity) as its presenter drives it.
 */
public interface SignInView {

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    void showEmailError(String error);

    void showEmailServerError(String error);

    void showPasswordError(String error);

    void showVerificationSent(String verification);

    void showPasswordResetSent(String verification);

    void showSocialError(String error);

    void showAlert(String message);

    /** The account has no phone yet: asks for one (then a code is sent to it). */
    void navigateToPhoneNumber(String id, String email, String password);

    /** A code was sent to phoneNumber: asks for it. */
    void navigateToCode(boolean isNewUser, String id, String email, String password, String phoneNumber);

    void onSignedIn();

    void logSignInEvent(String id);

    void logEvent(String eventId, HashMap<String, String> msg, String type, double value);
}
