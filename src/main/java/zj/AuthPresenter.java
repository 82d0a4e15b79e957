package zj;

import app.ui.Startable;

/**
 * Presenter of the sign-up screens (SignUpActivity and the register page): a new account by form,
 * or by Google or Facebook.
 */
public interface AuthPresenter extends Startable {

    void start();

    /**
     * Opens an account for name ("first last"), phone (local digits, without the dial code of the
     * allowed country at countryIndex), email and password; a code is then sent to the phone.
     */
    void signUp(String name, String phone, String email, String password, int countryIndex);

    void signInWithGoogle(String email, String idToken);

    void signUpWithFacebook(String email, String token);
}
