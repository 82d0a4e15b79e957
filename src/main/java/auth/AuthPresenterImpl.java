/*
 * Checks the guest's name and phone on the screen first and calls the backend only when both pass.
 * A successful guest call records the method, logs a Login event and opens the code dialog for the
 * cleaned phone number. A Google sign-in starts the session directly and reports success.
 * registrationMethod is the one state shared with the callbacks, and only their success paths
 * change it.
 */
package auth;

import com.ixravel.auth.AccountRepository;

import java.util.HashMap;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.network.ResponseCallback;

/**
 * Guest sign-in against the backend: checks the name and phone, opens a guest account for the
 * phone (the backend sends it a code) and asks the screen for the code; Google signs in at once.
 */
public final class AuthPresenterImpl implements AuthPresenter {

    private final AuthView view;
    /**
     * Stays "" until a sign-in callback succeeds, then becomes "guest" or "google".
     */
    private String registrationMethod = "";

    public AuthPresenterImpl(AuthView view) {
        this.view = view;
        // The presenter registers itself with the view while it is being constructed.
        view.setPresenter(this);
    }

    private static String text(String key, String fallback) {
        // Returns the cached translation for key, or fallback in its place.
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public String getRegistrationMethod() {
        return registrationMethod;
    }

    @Override
    public void continueAsGuest(String name, String phoneNumber, int countryIndex) {
        // Both fields are checked before returning so that both errors can show at once. A field
        // that passes has its error cleared by passing "".
        boolean valid = true;
        if (name == null || name.trim().isEmpty()) {
            view.showNameError(text("full_name_required", "Enter your name"));
            valid = false;
        } else if (!PriceFormatter2.isValidName(name.trim())) {
            view.showNameError(text("name_validation", "Name fields should not accept numbers and special character."));
            valid = false;
        } else {
            view.showNameError("");
        }
        // Keeps digits only. For example, "(05) 123-456" becomes "05123456", which has 8 digits
        // and fails the 9-digit minimum.
        String mobile = phoneNumber == null ? "" : phoneNumber.replaceAll("[^0-9]", "");
        if (mobile.length() < 9) {
            // No digits at all picks the "required" message. One to eight digits picks the
            // "invalid" message.
            view.showPhoneError(text(mobile.isEmpty() ? "phone_number_required" : "phone_number_invalid",
                    mobile.isEmpty() ? "Enter your phone number" : "Enter a valid phone number"));
            valid = false;
        } else {
            view.showPhoneError("");
        }
        if (!valid) {
            return;
        }
        // The backend receives the trimmed name and the digits-only number, not the raw input.
        AccountRepository.getInstance().guest(name.trim(), mobile, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                registrationMethod = "guest";
                HashMap<String, String> attributes = new HashMap<>();
                attributes.put("Method", "guest");
                view.logEvent("Login", attributes, "", 0);
                // The call passes the guest flag as true, with empty email and password. The
                // customer id comes from the response's "customer-id" attribute.
                view.showVerifyCodeDialog(true, AccountRepository.attribute(data, "customer-id"), "", "", mobile);
            }

            @Override
            public void onError(Object error) {
                // A backend failure is shown under the phone field, with a translated generic
                // message as the fallback.
                view.showPhoneError(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void onGoogleSignIn(String idToken, String email) {
        AccountRepository.getInstance().socialLogin("google", idToken, email, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The session is started before registrationMethod changes and before the view
                // hears of the success.
                AccountRepository.startSession(data);
                registrationMethod = "google";
                view.onLoginSuccess();
            }

            @Override
            public void onError(Object error) {
                // A Google failure appears as an alert rather than a field error.
                view.showAlert(AccountRepository.errorText(error, text("google_error", "The Google sign-in failed")));
            }
        });
    }
}
