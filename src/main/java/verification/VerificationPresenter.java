package verification;

import app.ui.Startable;

/**
 * Presenter of phone verification: sends a code to a phone and checks it; a checked code signs
 * the account in.
 */
public interface VerificationPresenter extends Startable {

    void start();

    /** Sends a code to phone for the account customerId ("" for a guest). */
    void sendVerificationCode(String customerId, String phone);

    /** The same as {@link #sendVerificationCode}: requestId is the account the code is for. */
    void submitCode(String requestId, String phone);

    void verifyRegisteredPhone(String customerId, String email, String password, String phone, String code);

    void verifyGuestPhone(String phone, String code);
}
