/*
 * Handles the sign-up screen. A form sign-up checks every field, showing or clearing each field's
 * error, and stops if any check failed. It then splits the name, adds the chosen country's dial
 * code to the phone and creates the account. Once the account exists, a code is sent to that
 * phone: if sending works the screen opens code entry, and if it fails the screen asks for the
 * phone again. Google and Facebook sign-ups need a token. Each one opens the session and goes
 * straight to the main screen.
 */
package zj;

import com.ixravel.auth.AccountRepository;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.Customer;

import java.util.List;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.network.ResponseCallback;

/**
 * Sign-up against the backend: checks the form, opens the account, has a code sent to its phone
 * and asks the screen for it; Google and Facebook sign-ups open the session at once.
 */
public final class SignInPresenterImpl implements AuthPresenter {

    private static final int MIN_PASSWORD_LENGTH = 6;

    private final SignInContract view;

    public SignInPresenterImpl(SignInContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    private static String text(String key, String fallback) {
        return AppCache.getInstance().translateWithFallback(key, fallback);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void signUp(String name, String phone, String email, String password, int countryIndex) {
        // Every field is checked before returning, so all field errors show at once.
        boolean valid = true;
        String fullName = name == null ? "" : name.trim();
        // The single name field holds the full name, and its error is shown under the first-name
        // field.
        if (fullName.isEmpty()) {
            view.showFirstNameError(text("first_name_required", "Enter your name"));
            valid = false;
        } else if (!PriceFormatter2.isValidName(fullName)) {
            view.showFirstNameError(text("name_validation", "Name fields should not accept numbers and special character."));
            valid = false;
        } else {
            view.showFirstNameError("");
        }
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        // Eight or more digits pass; separators are ignored, so "050 123 45" counts as 8.
        if (digits.isEmpty()) {
            view.showPhoneError(text("phone_number_required", "Enter your phone number"));
            valid = false;
        } else if (digits.length() < 8) {
            view.showPhoneError(text("phone_number_invalid", "Enter a valid phone number"));
            valid = false;
        } else {
            view.showPhoneError("");
        }
        String mail = email == null ? "" : email.trim();
        // Email is optional: an empty address passes, and only a non-empty one is checked.
        if (!mail.isEmpty() && !PriceFormatter2.isValidEmail(mail)) {
            view.showEmailError(text("email_address_invalid", "Enter a valid email address"));
            valid = false;
        } else {
            view.showEmailError("");
        }
        // The length counts characters as given, untrimmed, so six spaces pass.
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            view.showPasswordError(text("password_length", "The password must have at least 6 characters"));
            valid = false;
        } else {
            view.showPasswordError("");
        }
        if (!valid) {
            return;
        }
        // The name splits at its first space: "Mary Ann Lee" gives first "Mary" and last "Ann
        // Lee"; a single word leaves the last name empty.
        int space = fullName.indexOf(' ');
        String firstName = space < 0 ? fullName : fullName.substring(0, space);
        String lastName = space < 0 ? "" : fullName.substring(space + 1).trim();
        String mobile = internationalNumber(digits, countryIndex);
        AccountRepository.getInstance().signUp(firstName, lastName, mail, mobile, password, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                Customer customer = AccountRepository.parseCustomer(data);
                // If no customer can be read from the response, nothing more happens and the
                // screen shows nothing.
                if (customer != null) {
                    sendCode(customer.getId(), mail, password, mobile);
                }
            }

            @Override
            public void onError(Object error) {
                view.showAlert(AccountRepository.errorText(error, text("an_error_occurred", "An error occurred")));
            }
        });
    }

    @Override
    public void signInWithGoogle(String email, String idToken) {
        social("google", idToken, email);
    }

    @Override
    public void signUpWithFacebook(String email, String token) {
        social("facebook", token, email);
    }

    private void sendCode(String customerId, String email, String password, String mobile) {
        AccountRepository.getInstance().sendCode(customerId, mobile, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // false marks a registered account, not a guest.
                view.openCodeScreen(false, customerId, email, password, mobile);
            }

            @Override
            public void onError(Object error) {
                // The account already exists, so a failed send does not undo it: the screen asks
                // for the phone number again.
                view.openPhoneNumberScreen(customerId, email, password);
            }
        });
    }

    private void social(String provider, String token, String email) {
        if (token == null || token.isEmpty()) {
            // Only Facebook has its own error view; other providers get a translated alert.
            if ("facebook".equals(provider)) {
                view.showFacebookError();
            } else {
                view.showAlert(text("google_error", "The Google sign-in failed"));
            }
            return;
        }
        AccountRepository.getInstance().socialLogin(provider, token, email, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                AccountRepository.startSession(data);
                view.openMainScreen();
            }

            @Override
            public void onError(Object error) {
                // The translation key follows the provider, for example "google_error" or
                // "facebook_error".
                view.showAlert(AccountRepository.errorText(error, text(provider + "_error", "The sign-in failed")));
            }
        });
    }

    /** The phone with the dial code of the chosen allowed country, as digits ("0" prefix dropped). */
    private static String internationalNumber(String digits, int countryIndex) {
        List<AllowedCountries> countries = AppCache.getInstance().getConcept().getAllowedCountries();
        // An index outside the allowed countries adds no dial code. Non-digits are removed, so
        // "+971" becomes "971".
        String dialCode = countryIndex >= 0 && countryIndex < countries.size()
                ? countries.get(countryIndex).getDialCode().replaceAll("[^0-9]", "") : "";
        String local = digits.startsWith("0") ? digits.substring(1) : digits;
        // Digits "0501234567" with code "971" lose the leading 0 and become "971501234567"; digits
        // that already start with the code are kept as they are.
        return dialCode.isEmpty() || local.startsWith(dialCode) ? local : dialCode + local;
    }
}
