/*
 * Runs the sign-up screen: it binds the form views, sets their fonts and translated texts, and on
 * submit checks that the two password fields match before passing the name, cleaned phone number,
 * email, password and chosen country index to the AuthPresenter. Facebook and Google sign-in start
 * from the two social containers. Google's result returns through onActivityResult with request
 * code 1, while Facebook's goes through the CallbackManagerImpl built in onResume to onSuccess,
 * onCancel or onError. The presenter answers through the SignInContract methods, which show field
 * errors or open the phone number, code or main screen. Five boolean flags read from the starting
 * intent are copied onto the guest, phone number and code intents and decide where openMainScreen
 * goes.
 */
package com.ixravel.auth.views;

import com.facebook.GraphRequest;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.FacebookException;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.auth.CountryAdapter;
import app.auth.FacebookSignUpCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.tazaj.tazaapp.R;

import config.AppConfig;
import fonts.FontManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.google.android.gms.common.api.ApiException;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.Validate;

import com.google.android.gms.tasks.Task;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import zj.AuthPresenter;
import zj.SignInContract;
import zj.SignInPresenterImpl;

import app.core.ActivityTransitions;
import app.core.AppCache;
import app.core.StringUtils;


/**
 * Serves as the presenter's view through SignInContract and as the Facebook login callback; the
 * callback type is raw, so onSuccess receives an Object and casts it to LoginResult.
 */
public class SignUpActivity extends BaseActivity implements SignInContract, FacebookCallback {
    /**
     * All bound fields stay null until ButterKnife.bind runs in onCreate, so every other method
     * depends on onCreate having run first.
     */
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(com.tazaj.tazaapp.R.id.message)
    public TextView message;
    @BindView(R.id.personal_info)
    public TextView personalInfo;
    @BindView(R.id.first_name_error)
    public TextView firstNameError;
    @BindView(R.id.last_name_error)
    public TextView lastNameError;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.email_error)
    public TextView emailError;
    @BindView(R.id.password_error)
    public TextView passwordError;
    @BindView(R.id.repeat_password_error)
    public TextView repeatPasswordError;
    @BindView(R.id.password_label)
    public TextView passwordLabel;
    @BindView(R.id.or_guest)
    public TextView orGuest;
    @BindView(R.id.or_social)
    public TextView orSocial;
    @BindView(R.id.social)
    public TextView social;
    @BindView(R.id.facebook_label)
    public TextView facebookLabel;
    @BindView(R.id.google_label)
    public TextView googleLabel;
    @BindView(R.id.account)
    public TextView account;
    @BindView(R.id.sign_in)
    public TextView signIn;
    @BindView(R.id.first_name)
    public TextInputEditText firstName;
    @BindView(R.id.last_name)
    public TextInputEditText lastName;
    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;
    @BindView(R.id.phone_number_prefix)
    public AppCompatSpinner phoneNumberPrefix;
    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.password)
    public TextInputEditText password;
    @BindView(R.id.repeat_password)
    public TextInputEditText repeatPassword;
    @BindView(R.id.facebook_container)
    public ConstraintLayout facebook;
    @BindView(R.id.google_container)
    public ConstraintLayout google;
    @BindView(R.id.sign_up)
    public MaterialButton signUp;
    @BindView(R.id.guest)
    public MaterialButton guest;

    /**
     * Navigation flags read from the intent extras in onCreate; each keeps false when its key is
     * absent or there are no extras at all.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;

    /**
     * A fresh instance is created and registered with LoginManager on every resume, and
     * onActivityResult hands it every result whose request code is not 1.
     */
    public CallbackManagerImpl callbackManager;
    /**
     * Built in onResume, so the Google click handler relies on the activity having been resumed
     * before it is tapped.
     */
    public GoogleSignInClient googleSignInHelper;

    /**
     * Created in onCreate with this activity as its view; setPresenter can replace it.
     */
    public AuthPresenter presenter;

    /**
     * Countries shown by the phone prefix spinner; dialCode stays empty and selectedCountryIndex
     * stays -1 until setupViews finds at least one country.
     */
    public ArrayList<AllowedCountries> allowedCountries = new ArrayList<>();
    public String dialCode = "";
    public int selectedCountryIndex = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the Google sign-in flow started in setupViews
        if (requestCode == 1) {
            // getResult throws ApiException when sign-in failed or was cancelled, and the catch
            // shows the same translated error as a null account.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token is present because onResume asked for it with requestIdToken; both
                // values go to the presenter.
                if (account != null)
                    presenter.signInWithGoogle(account.getEmail(), account.getIdToken());
                else
                    showAlertDialog("", AppCache.getInstance().translate("google_error"));
            } catch (ApiException e) {
                e.printStackTrace();
                showAlertDialog("", AppCache.getInstance().translate("google_error"));
            }
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started again on every resume, not only once.
        presenter.start();

        // Creating and registering the manager here means the Facebook login started from the
        // button always reports to the manager of the current resume.
        callbackManager = new CallbackManagerImpl();

        LoginManager.getInstance().registerCallback(callbackManager, this);

        // Default sign-in plus an ID token for the server client id from AppConfig and the email
        // scope, the two values signInWithGoogle later needs.
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso.requestIdToken(AppConfig.getServerClientId(this));
        gso.requestEmail();
        GoogleSignInOptions gsoBuilder = gso.build();

        googleSignInHelper = GoogleSignIn.getClient(this, gsoBuilder);
    }

    @Override
    public void onSuccess(Object result) {

        // The access token both authorizes the Graph "me" request and is handed as a string to
        // FacebookSignUpCallback, which receives the response.
        AccessToken loginResult = ((LoginResult) result).getAccessToken();
        String accessToken = loginResult.getToken();

        // executeAsync returns at once; the request asks only for the email field, and its answer
        // reaches FacebookSignUpCallback when the call completes.
        GraphRequest request = GraphRequest.newMeRequest(loginResult, new FacebookSignUpCallback(SignUpActivity.this, accessToken));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, since binding looks each view id up
        // in it and fails for any id it cannot find.
        setContentView(R.layout.activity_sign_up);

        ButterKnife.bind(this);

        presenter = new SignInPresenterImpl(this);

        // getExtras returns null when the activity was started without extras; then all five flags
        // keep their false defaults.
        Bundle values = getIntent().getExtras();
        if (values != null) {

            if (values.containsKey("order_history"))
                orderHistory = values.getBoolean("order_history");

            if (values.containsKey("cart"))
                cart = values.getBoolean("cart");

            if (values.containsKey("order_type"))
                orderType = values.getBoolean("order_type");

            if (values.containsKey("favorite_home"))
                favoriteHome = values.getBoolean("favorite_home");

            if (values.containsKey("favorite_menu_item"))
                favoriteMenuItem = values.getBoolean("favorite_menu_item");

        }
    }

    @Override
    public void setupFonts() {

        // Only the headings and the two social labels get the title typeface; the other texts keep
        // the font set by the layout.
        message.setTypeface(FontManager.getTitleTypeface());
        personalInfo.setTypeface(FontManager.getTitleTypeface());
        passwordLabel.setTypeface(FontManager.getTitleTypeface());
        facebookLabel.setTypeface(FontManager.getTitleTypeface());
        googleLabel.setTypeface(FontManager.getTitleTypeface());

    }

    @Override
    public void setupTranslations() {

        // Every visible text and hint comes from AppCache.translate by key, so the screen follows
        // the cached language.
        message.setText(AppCache.getInstance().translate("sign_up_now"));
        personalInfo.setText(AppCache.getInstance().translate("personal_info"));
        passwordLabel.setText(AppCache.getInstance().translate("password"));
        orGuest.setText(AppCache.getInstance().translate("or"));
        orSocial.setText(AppCache.getInstance().translate("or"));
        social.setText(AppCache.getInstance().translate("sign_up_social_account"));


        firstName.setHint(AppCache.getInstance().translate("enter_first_name"));
        lastName.setHint(AppCache.getInstance().translate("enter_last_name"));
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        email.setHint(AppCache.getInstance().translate("enter_email"));
        password.setHint(AppCache.getInstance().translate("enter_password"));
        repeatPassword.setHint(AppCache.getInstance().translate("repeat_password"));

        signUp.setText(AppCache.getInstance().translate("sign_up"));
        // Unlike the other keys, this lookup also passes an English text as a second argument.
        guest.setText(AppCache.getInstance().translate("continue_guest", "Continue as Guest"));

        account.setText(AppCache.getInstance().translate("already_have_account"));
        signIn.setText(AppCache.getInstance().translate("sign_in"));
    }

    @Override
    public void setupViews() {
        // The back arrow behaves exactly like the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The list is replaced, so a later call of this method (on every resume) does not add the
        // concept's countries once more.
        allowedCountries.clear();
        allowedCountries.addAll(AppCache.getInstance().getConcept().getAllowedCountries());

        // Defaults to the first country only when nothing was chosen yet, so a choice made before
        // a later call of this method is kept; with no countries, dialCode stays empty and the
        // index stays -1.
        if (dialCode.isEmpty() && allowedCountries.size() > 0) {
            dialCode = allowedCountries.get(0).getDialCode();
        }

        if (selectedCountryIndex == -1 && allowedCountries.size() > 0) {
            selectedCountryIndex = 0;
        }

        phoneNumberPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes allowedCountries directly because the adapter below is
                // built on that same list.
                dialCode = allowedCountries.get(position).getDialCode();
                selectedCountryIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The adapter gets the list itself, so it shows exactly the countries filled in above.
        CountryAdapter adapter = new CountryAdapter(SignUpActivity.this, allowedCountries);
        phoneNumberPrefix.setAdapter(adapter);

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText, because setText would otherwise call
                // afterTextChanged again and recurse without end; the cursor is then moved to the
                // end, since replacing the text moves it.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(StringUtils.formatPhoneNumber(phoneNumber.getText().toString()));
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
            }
        });

        repeatPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                // Done on the last field submits the form as if the sign-up button were tapped and
                // hides the keyboard; any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signUp.performClick();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(repeatPassword.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The loading dialog is shown first; on a mismatch, showRepeatPasswordError with a
                // non-empty message dismisses it again. Both fields are trimmed before comparing,
                // so "abc " and "abc" count as equal.
                showLoadingDialog();
                if (!password.getText().toString().trim().equals(repeatPassword.getText().toString().trim())) {
                    showRepeatPasswordError(AppCache.getInstance().translateWithFallback("passwords_do_not_match", "Passwords do not match"));
                    return;
                }
                // Clears an earlier mismatch message before the presenter validates. With first
                // name "Ana" and an empty last name, the joined "Ana " is trimmed to "Ana".
                showRepeatPasswordError("");
                // The name is the first and last name joined. The phone number is trimmed, then
                // cleaned of the formatting the watcher added. The password is trimmed but the
                // email is sent as typed. The index is -1 when no country exists.
                presenter.signUp(
                        (firstName.getText().toString().trim() + " " + lastName.getText().toString().trim()).trim(),
                        StringUtils.cleanPhoneNumber(phoneNumber.getText().toString().trim()),
                        email.getText().toString(),
                        password.getText().toString().trim(), selectedCountryIndex);

            }
        });

        guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guest screen receives the same five flags, and this screen stays in the back
                // stack beneath it.
                Intent intent = new Intent(SignUpActivity.this, GuestActivity.class);
                intent.putExtra("order_history", orderHistory);
                intent.putExtra("cart", cart);
                intent.putExtra("order_type", orderType);
                intent.putExtra("favorite_home", favoriteHome);
                intent.putExtra("favorite_menu_item", favoriteMenuItem);
                startActivity(intent);

            }
        });

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logging out first clears any earlier Facebook session, so logIn starts a new
                // login instead of reusing old tokens.
                LoginManager.getInstance().logOut();

                showLoadingDialog();

                // The app id comes from a string resource and is checked to be non-null and
                // non-empty before it is set on FacebookSdk, so a missing id fails here rather
                // than inside logIn.
                String appId = getString(R.string.facebook_app_id);
                Intrinsics.checkNotNullParameter(appId, "applicationId");
                Validate.notNullOrEmpty(appId, "applicationId");
                FacebookSdk.setApplicationId(appId);
                // The email permission is needed because onSuccess asks the Graph API for the
                // email field.
                List<String> permissions = Arrays.asList(
                        "public_profile",
                        "email"

                );

                LoginManager.getInstance().logIn(SignUpActivity.this, permissions);

            }
        });

        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Signing out first makes Google ask for an account again; request code 1 routes
                // the result to the Google branch of onActivityResult.
                googleSignInHelper.signOut();

                showLoadingDialog();

                Intent signInIntent = googleSignInHelper.getSignInIntent();
                startActivityForResult(signInIntent, 1);

            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sign-in screen gets none of the five flags, and this screen is not finished.
                startActivity(new Intent(SignUpActivity.this, AuthActivity.class));
                overridePendingTransition(ActivityTransitions.enterAnimation(), ActivityTransitions.exitAnimation());

            }
        });
    }

    @Override
    public void openPhoneNumberScreen(String customerId, String email, String password) {
        // dismissDialogs closes the loading dialog before leaving; the next screen gets the five
        // flags plus the customer id, email and password.
        dismissDialogs();
        Intent intent = new Intent(SignUpActivity.this, PhoneNumberActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void openCodeScreen(boolean guest, String customerId, String email, String password, String phoneNumber) {
        // Same extras as openPhoneNumberScreen, plus the guest flag and the phone number.
        dismissDialogs();
        Intent intent = new Intent(SignUpActivity.this, CodeActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("guest", guest);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void openMainScreen() {
        dismissDialogs();
        Toast.makeText(SignUpActivity.this, AppCache.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show();

        Intent intent;
        int flags;

        // If orderType is set, OrderTypeActivity is brought to the front and the other flags are
        // ignored. Otherwise favoriteHome gives a new MainActivity intent without extras,
        // favoriteMenuItem one with only "menu", and if neither is set the first intent keeps
        // "cart" and adds "home" and "menu" with FLAG_ACTIVITY_CLEAR_TOP. Example: only cart set
        // gives MainActivity with cart, home, menu and sign_in.
        if (orderType) {
            intent = new Intent(SignUpActivity.this, OrderTypeActivity.class);
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        } else {
            intent = new Intent(SignUpActivity.this, MainActivity.class);
            intent.putExtra("cart", cart);

            if (favoriteHome) {
                intent = new Intent(SignUpActivity.this, MainActivity.class);
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            } else if (favoriteMenuItem) {
                intent = new Intent(SignUpActivity.this, MainActivity.class);
                intent.putExtra("menu", true);
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            } else {
                intent.putExtra("home", true);
                intent.putExtra("menu", true);
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            }
        }

        // setFlags replaces any flags on the intent rather than adding to them; finish then
        // removes this screen from the stack.
        intent.setFlags(flags);
        intent.putExtra("sign_in", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancel() {
        // Cancelling the Facebook dialog shows the translated Facebook error.
        showFacebookError();
    }

    @Override
    public void onError(FacebookException error) {
        showLoginError(error);
    }

    @Override
    public void showLoginError(FacebookException error) {
        dismissDialogs();
        // Shows the SDK's own exception message, untranslated.
        showAlert(error.getMessage());
    }

    @Override
    public void showFacebookError() {
        dismissDialogs();
        showAlert(AppCache.getInstance().translate("facebook_error"));
    }

    @Override
    public void showFirstNameError(String error) {
        // The same pattern holds for every error method here: an empty string hides the label, a
        // non-empty one shows it and dismisses the loading dialog. error must not be null, since
        // isEmpty is called on it.
        if (error.isEmpty()) {
            firstNameError.setVisibility(View.GONE);
        } else {
            firstNameError.setText(error);
            firstNameError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showLastNameError(String error) {

    }

    @Override
    public void showPhoneError(String error) {
        if (error.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(error);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showEmailError(String error) {
        if (error.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showPasswordError(String error) {
        if (error.isEmpty()) {
            passwordError.setVisibility(View.GONE);
        } else {
            passwordError.setText(error);
            passwordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showRepeatPasswordError(String error) {
        if (error.isEmpty()) {
            repeatPasswordError.setVisibility(View.GONE);
        } else {
            repeatPasswordError.setText(error);
            repeatPasswordError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showAlert(String message) {
        // Alerts are shown with an empty title.
        showAlertDialog("", message);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any object that is not an AuthPresenter makes this cast throw ClassCastException.
        this.presenter = (AuthPresenter) presenter;
    }

    @Override
    public void logEvent(String message, HashMap<String, String> data, String value,
                         double count) {
        logEventAttributesMetric("Login", data, "", 0.0);
    }
}
