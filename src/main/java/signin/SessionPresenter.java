package signin;

import com.ixravel.auth.AccountRepository;
import com.ixravel.solosdk.api.models.objects.Customer;

import app.core.AppCache;
import app.network.ResponseCallback;

/**
 * The sign-in work shared by the sign-in presenters: checks the fields, calls the backend and
 * opens the session; each presenter shows the outcome on its own view through the hooks.
 */
abstract class SessionPresenter implements AuthPresenter {

    /** Shows an error under the username (email or phone) field; "" hides it. */
    abstract void showUsernameError(String error);

    /** Shows an error under the password field; "" hides it. */
    abstract void showPasswordError(String error);

    /** The customer is signed in (the session is open). */
    abstract void onSignedIn(Customer customer);

    /** The account must verify its phone first: a code was sent to phone, or phone is "" to ask for one. */
    abstract void onVerificationNeeded(Customer customer, String password, String phone);

    /** A Google or Facebook sign-in failed with this message. */
    abstract void showSocialError(String error);

    abstract void onResetSent(String message);

    abstract void onResetFailed(String error);

    static String text(String key, String fallback) {
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    @Override
    public void login(String username, String password, int customerTypeId) {
        boolean valid = true;
        if (username == null || username.trim().isEmpty()) {
            showUsernameError(text("username_required", "Enter your phone number or email"));
            valid = false;
        } else {
            showUsernameError("");
        }
        if (password == null || password.isEmpty()) {
            showPasswordError(text("password_required", "Enter your password"));
            valid = false;
        } else {
            showPasswordError("");
        }
        if (!valid) {
            return;
        }
        AccountRepository.getInstance().login(username.trim(), password, customerTypeId, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                Customer customer = AccountRepository.parseCustomer(data);
                if (customer == null) {
                    showPasswordError(text("an_error_occurred", "An error occurred"));
                } else if (AccountRepository.isPhoneVerified(data)) {
                    onSignedIn(AccountRepository.startSession(data));
                } else {
                    verify(customer, password);
                }
            }

            @Override
            public void onError(Object error) {
                showPasswordError(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void signInWithGoogle(String email, String idToken) {
        social("google", idToken, email);
    }

    @Override
    public void signInWithFacebook(String email, String token) {
        social("facebook", token, email);
    }

    @Override
    public void resetPassword(String username) {
        if (username == null || username.trim().isEmpty()) {
            onResetFailed(text("username_required", "Enter your phone number or email"));
            return;
        }
        AccountRepository.getInstance().resetPassword(username.trim(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onResetSent(AccountRepository.message(data, text("password_reset_sent", "A password reset link was sent")));
            }

            @Override
            public void onError(Object error) {
                onResetFailed(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    private void social(String provider, String token, String email) {
        if (token == null || token.isEmpty()) {
            showSocialError(text(provider + "_error", "The " + provider + " sign-in failed"));
            return;
        }
        AccountRepository.getInstance().socialLogin(provider, token, email, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onSignedIn(AccountRepository.startSession(data));
            }

            @Override
            public void onError(Object error) {
                showSocialError(AccountRepository.errorText(error, text(provider + "_error", "The " + provider + " sign-in failed")));
            }
        });
    }

    /** Sends a code to the account's phone, or asks for a phone when it has none. */
    private void verify(Customer customer, String password) {
        String phone = customer.getAttributes().getMobile();
        if (phone == null || phone.isEmpty()) {
            onVerificationNeeded(customer, password, "");
            return;
        }
        AccountRepository.getInstance().sendCode(customer.getId(), phone, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onVerificationNeeded(customer, password, phone);
            }

            @Override
            public void onError(Object error) {
                showUsernameError(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }
}
