/*
 * Adapts the shared sign-in flow of SessionPresenter to SignInView. The constructor registers this
 * presenter with the view, and start prepares the screen. After each backend answer,
 * SessionPresenter calls one of the hooks here, and each hook turns into one or two view calls.
 */
package signin;

import com.ixravel.solosdk.api.models.objects.Customer;

/**
 * Presenter of the legacy sign-in screen: email (or phone) and password, Google and Facebook.
 */
public final class SignInPresenter extends SessionPresenter {

    private final SignInView view;

    public SignInPresenter(SignInView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    void showUsernameError(String error) {
        view.showEmailError(error);
    }

    @Override
    void showPasswordError(String error) {
        view.showPasswordError(error);
    }

    @Override
    void onSignedIn(Customer customer) {
        // The customer handed in may be null, so the sign-in event is then logged with a null id.
        view.logSignInEvent(customer != null ? customer.getId() : null);
        view.onSignedIn();
    }

    @Override
    void onVerificationNeeded(Customer customer, String password, String phone) {
        // SessionPresenter passes "" when the account has no mobile number, so the screen asks for
        // a phone; otherwise a code has already been sent to that number.
        if (phone.isEmpty()) {
            view.navigateToPhoneNumber(customer.getId(), customer.getAttributes().getEmail(), password);
        } else {
            view.showVerificationSent(phone);
            view.navigateToCode(false, customer.getId(), customer.getAttributes().getEmail(), password, phone);
        }
    }

    @Override
    void showSocialError(String error) {
        view.showSocialError(error);
        // A social sign-in error is shown both on the screen and in an alert.
        view.showAlert(error);
    }

    @Override
    void onResetSent(String message) {
        view.showPasswordResetSent(message);
        view.showAlert(message);
    }

    @Override
    void onResetFailed(String error) {
        view.showAlert(error);
    }
}
