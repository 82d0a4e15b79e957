package auth;

import app.ui.Startable;

/**
 * Presenter of the guest sign-in screen: name and phone (verified by a code), or Google.
 */
public interface AuthPresenter extends Startable {

    void start();

    /** Signs in as a guest: name and phone (with its dial code); a code is sent to the phone. */
    void continueAsGuest(String name, String phoneNumber, int countryIndex);

    void onGoogleSignIn(String idToken, String email);

    /** How the customer signed in ("" before a sign-in); the push token is registered with it. */
    String getRegistrationMethod();
}
