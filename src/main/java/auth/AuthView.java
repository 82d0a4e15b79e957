package auth;

import java.util.HashMap;

/**
 * The guest sign-in screen (GuestFragment) as its presenter drives it.
 */
public interface AuthView {

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    void showPhoneError(String error);

    void showNameError(String error);

    /** Asks for a phone and the code sent to it. */
    void showCodeDialog(String customerId, String email, String password);

    /** Asks for the code sent to phoneNumber. */
    void showVerifyCodeDialog(boolean guest, String customerId, String email, String password, String phoneNumber);

    void showAlert(String error);

    /** The guest is signed in. */
    void onLoginSuccess();

    void onSuccessNotice(String success);

    void onErrorNotice(String error);

    void onWarningNotice(String error);

    void onNoticeReceived(String error);

    void logEvent(String eventCategory, HashMap<String, String> payload, String label, double value);

    void onTokenReceived(String token);
}
