package signin;

import com.ixravel.auth.AuthContract;

import app.ui.Resettable;

/**
 * The sign-in page of the auth screen as its presenter drives it; the outcomes go on to the page's
 * host (the auth screen).
 */
public interface SignInContract extends AuthContract.View, Resettable {

    void setPresenter(AuthPresenter presenter);

    /** The account has no phone yet: the host asks for one and a code. */
    void onCredentialsSubmitted(String customerId, String email, String password);

    /** A code was sent to phoneNumber: the host asks for it. */
    void onLoginRequested(boolean signUp, String customerId, String email, String password, String phoneNumber);

    void logSignIn(String customerId);
}
