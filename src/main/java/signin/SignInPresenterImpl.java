package signin;

import com.ixravel.solosdk.api.models.objects.Customer;

/**
 * Presenter of the sign-in page and its forgot-password dialog. A signed-in customer is logged and
 * handed on to the host through {@link SignInContract#release()}; a phone to verify through
 * {@link SignInContract#onLoginRequested} or {@link SignInContract#onCredentialsSubmitted}.
 */
public final class SignInPresenterImpl extends SessionPresenter {

    private final SignInContract view;

    public SignInPresenterImpl(SignInContract view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    void showUsernameError(String error) {
        view.showUsernameError(error);
    }

    @Override
    void showPasswordError(String error) {
        view.showPasswordError(error);
    }

    @Override
    void onSignedIn(Customer customer) {
        view.logSignIn(customer != null ? customer.getId() : null);
        view.release();
    }

    @Override
    void onVerificationNeeded(Customer customer, String password, String phone) {
        if (phone.isEmpty()) {
            view.onCredentialsSubmitted(customer.getId(), customer.getAttributes().getEmail(), password);
        } else {
            view.onLoginRequested(false, customer.getId(), customer.getAttributes().getEmail(), password, phone);
        }
    }

    @Override
    void showSocialError(String error) {
        view.showForgotPasswordError(error);
    }

    @Override
    void onResetSent(String message) {
        view.showForgotPasswordSuccess(message);
    }

    @Override
    void onResetFailed(String error) {
        view.showForgotPasswordError(error);
    }
}
