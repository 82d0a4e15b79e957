/*
 * Drives the phone verification screen by calling the backend repository and reporting back to the
 * view. A phone number is reduced to digits before use. Sending checks its length, asks the
 * backend to send a code, and on success moves the screen to code entry. Verifying checks that a
 * code was entered, confirms it with the backend, opens the session, logs the event and lets the
 * screen move on.
 */
package verification;

import com.ixravel.auth.AccountRepository;

import java.util.HashMap;

import app.core.AppCache;
import app.network.ResponseCallback;

/**
 * Phone verification against the backend: the backend issues the code (by SMS) and checks it; a
 * checked code opens the session of its account.
 */
public final class VerificationPresenterImpl implements VerificationPresenter {

    private final VerificationView view;

    public VerificationPresenterImpl(VerificationView view) {
        this.view = view;
        // The presenter registers itself with its view as soon as it is built.
        view.setPresenter(this);
    }

    private static String text(String key, String fallback) {
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    private static String digits(String phone) {
        // Only the digits are kept, so "+971 50-123" becomes "97150123"; a null phone becomes ""
        // and is rejected as missing.
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void sendVerificationCode(String customerId, String phone) {
        String mobile = digits(phone);
        // Fewer than 9 digits is rejected: no digits shows the "required" text and, for example, 7
        // digits shows the "invalid" text.
        if (mobile.length() < 9) {
            view.showPhoneError(text(mobile.isEmpty() ? "phone_number_required" : "phone_number_invalid",
                    mobile.isEmpty() ? "Enter your phone number" : "Enter a valid phone number"));
            return;
        }
        // Any earlier phone error is cleared before the request is sent.
        view.showPhoneError("");
        AccountRepository.getInstance().sendCode(customerId, mobile, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The notice is shown first, then the code screens and the phone screen are told,
                // in that order.
                view.onComplete(text("verification_code_sent", "A verification code is sent to your number"));
                view.onOpen();
                view.openCodeScreen();
            }

            @Override
            public void onError(Object error) {
                view.showPhoneError(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void submitCode(String requestId, String phone) {
        // requestId is passed on as the customer id.
        sendVerificationCode(requestId, phone);
    }

    @Override
    public void verifyRegisteredPhone(String customerId, String email, String password, String phone, String code) {
        verify(customerId, phone, code);
    }

    @Override
    public void verifyGuestPhone(String phone, String code) {
        // A guest verifies with an empty customer id.
        verify("", phone, code);
    }

    private void verify(String customerId, String phone, String code) {
        // A null or blank code is reported without calling the backend.
        if (code == null || code.trim().isEmpty()) {
            view.showAlert(text("verification_code_required", "Enter the verification code"));
            return;
        }
        AccountRepository.getInstance().confirmCode(customerId, digits(phone), code.trim(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The session is opened before the view is told, so the screen moves on with the
                // customer already signed in.
                AccountRepository.startSession(data);
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("Verified", "true");
                // The event carries no session id and zero revenue.
                view.logEvent("PhoneVerified", attributes, null, 0);
                view.onSuccess(text("verified", "Your phone number is verified"));
                view.onRetry();
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }
}
