package signin;

import app.ui.Startable;

/**
 * Presenter of the sign-in screens (SignInActivity, and the sign-in page with its forgot-password
 * dialog): password, Google and Facebook sign-in, and the password reset.
 */
public interface AuthPresenter extends Startable {

    void start();

    /** Signs in with an email or phone number; customerTypeId -1 lets the backend choose. */
    void login(String username, String password, int customerTypeId);

    void signInWithGoogle(String email, String idToken);

    void signInWithFacebook(String email, String token);

    /** Asks the backend to send a password reset to the account of this email or phone number. */
    void resetPassword(String username);
}
