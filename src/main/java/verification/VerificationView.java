package verification;

import java.util.HashMap;

/**
 * A phone-verification screen as its presenter drives it: the phone screen (code sent:
 * {@link #openCodeScreen()}), the code screen and dialogs (code sent: {@link #onOpen()}; phone
 * verified and signed in: {@link #onRetry()}) and the verified screen.
 */
public interface VerificationView {

    void setPresenter(Object presenter);

    void setupFonts();

    void setupViews();

    void setupTranslations();

    void showPhoneError(String error);

    void showAlert(String message);

    /** A notice of the backend after a step (e.g. the code was sent). */
    void onComplete(String message);

    /** The phone is verified; message is the backend's or a translated notice. */
    void onSuccess(String message);

    /** The phone is verified and the customer signed in: the screen moves on. */
    void onRetry();

    /** A code was sent: the phone screen opens the code screen. */
    default void openCodeScreen() {
    }

    /** A code was sent: the code screens say so. */
    default void onOpen() {
    }

    void logEvent(String eventName, HashMap<String, String> data, String sessionId, double revenue);
}
