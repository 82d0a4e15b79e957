/*
 * Runs the sign-in screen: email and password go to an AuthPresenter, and Facebook or Google
 * sign-in results are passed to that presenter as well. onCreate binds the views, creates a
 * SignInPresenter and reads five boolean routing flags from the launching intent. onResume starts
 * the presenter and rebuilds the Facebook callback manager and the Google client that the click
 * handlers need. The presenter answers through the SignInView methods below, which show errors,
 * open the phone-number or code screens, or finish with onSignedIn. The routing flags are copied
 * onto each intent that leads further into the sign-in flow.
 */
package com.ixravel.auth.views;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import app.auth.SignInFacebookCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.Translations;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.checkout.frames.di.component.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.PhoneNumberActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;

import config.AppConfig;
import fonts.FontManager;

import android.support.v4.media.b_2;

import androidx.activity.j_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.google.android.gms.common.api.ApiException;

import com.facebook.internal.CallbackManagerImpl;

import com.google.android.gms.tasks.Task;

import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import signin.AuthPresenter;
import signin.SignInPresenter;
import signin.SignInView;

public class SignInActivity extends BaseActivity implements SignInView, FacebookCallback<LoginResult> {
    /**
     * Routing flags read from the intent extras in onCreate, and false when an extra is absent.
     * They are passed on to the guest, sign-up, phone-number and code screens and choose the
     * target in onSignedIn and the result in onBackPressed.
     */
    public boolean orderHistory = false, cart = false, orderType = false, favoriteHome = false;
    public boolean favoriteMenuItem = false;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(com.tazaj.tazaapp.R.id.message)
    public TextView message;
    @BindView(R.id.email_error)
    public TextView emailError;
    @BindView(R.id.password_error)
    public TextView passwordError;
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
    @BindView(R.id.sign_up)
    public TextView signUp;
    @BindView(R.id.forgot_password)
    public TextView forgotPassword;


    @BindView(R.id.email)
    public TextInputEditText email;
    @BindView(R.id.password)
    public TextInputEditText password;


    @BindView(R.id.sign_in)
    public MaterialButton signIn;
    @BindView(R.id.guest)
    public MaterialButton guest;

    @BindView(R.id.facebook_container)
    public ConstraintLayout facebook;
    @BindView(R.id.google_container)
    public ConstraintLayout google;


    /**
     * Replaced in every onResume. onActivityResult hands every request code other than 1 to it,
     * which is how Facebook login results reach onSuccess, onCancel or onError.
     */
    public CallbackManagerImpl callbackManager;

    /**
     * Set to a SignInPresenter in onCreate, so it exists before onResume calls start on it.
     * setPresenter can later replace it.
     */
    public AuthPresenter presenter;
    /**
     * Built in onResume, so the Google click handler depends on onResume having run.
     */
    public GoogleSignInClient googleSignInClient;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one the Google click handler passes to startActivityForResult. Any
        // other code is treated as a Facebook result.
        if (requestCode == 1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled. The
                // catch then shows a translated toast, and showToast also closes the loading
                // dialog.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    showLoadingDialog();
                    // The ID token is present because onResume asked for it with requestIdToken.
                    presenter.signInWithGoogle(account.getEmail(), account.getIdToken());
                } else
                    showLoadingDialog();
            } catch (ApiException e) {
                e.printStackTrace();
                showToast(AppCache.getInstance().translate("google_error"));
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        callbackManager = new CallbackManagerImpl();
        // This activity is the FacebookCallback, so a fresh manager is registered on each resume.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        // requestEmail makes account.getEmail() available in onActivityResult, and requestIdToken
        // uses the client id from AppConfig.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(AppConfig.getGoogleClientId(this))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

    }


    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (AuthPresenter) presenter;
    }


    @Override
    public void setupFonts() {
        message.setTypeface(FontManager.getTypeface());
        signIn.setTypeface(FontManager.getTypeface());
        facebookLabel.setTypeface(FontManager.getTypeface());
        googleLabel.setTypeface(FontManager.getTypeface());

    }

    @Override
    public void setupViews() {
        back.setOnClickListener(view -> onBackPressed());

        // Pressing Done on the password keyboard runs the same path as the sign-in button and then
        // hides the keyboard. Returning true consumes the action; other actions return false and
        // keep the default behaviour.
        password.setOnEditorActionListener((textView, i, keyEvent) -> {
            boolean handled = false;
            if (i == EditorInfo.IME_ACTION_DONE) {
                signIn.performClick();
                handled = true;
                // hide virtual keyboard
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(password.getWindowToken(), 0);
            }
            return handled;
        });

        signIn.setOnClickListener(view -> {
            showLoadingDialog();
            // Both inputs are trimmed before the presenter validates them; the -1 argument is
            // passed through as given.
            presenter.login(
                    email.getText().toString().trim(),
                    password.getText().toString().trim(),
                    -1
            );
        });

        guest.setOnClickListener(view -> {
            Intent guestIntent = new Intent(SignInActivity.this, GuestActivity.class);
            guestIntent.putExtra("order_history", orderHistory);
            guestIntent.putExtra("cart", cart);
            guestIntent.putExtra("order_type", orderType);
            guestIntent.putExtra("favorite_home", favoriteHome);
            guestIntent.putExtra("favorite_menu_item", favoriteMenuItem);
            startActivity(guestIntent);
        });

        facebook.setOnClickListener(view -> {
            // Logging out first clears any earlier Facebook session, so each tap starts a new
            // login.
            LoginManager.getInstance().logOut();
            showLoadingDialog();
            // The app id comes from the string resource and is set just before logging in.
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
            List<String> permissions = Arrays.asList("public_profile", "email");
            LoginManager.getInstance().logInWithReadPermissions(SignInActivity.this, permissions);

        });

        google.setOnClickListener(v -> {
            // Signing out clears the cached Google account, so the sign-in intent prompts for an
            // account again.
            googleSignInClient.signOut();
            showLoadingDialog();
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, 1);
        });


        signUp.setOnClickListener(view -> {
            Intent signUpIntent = new Intent(SignInActivity.this, SignUpActivity.class);
            signUpIntent.putExtra("order_history", orderHistory);
            signUpIntent.putExtra("cart", cart);
            signUpIntent.putExtra("order_type", orderType);
            signUpIntent.putExtra("favorite_home", favoriteHome);
            signUpIntent.putExtra("favorite_menu_item", favoriteMenuItem);
            startActivity(signUpIntent);

        });

        // Unlike the guest and sign-up screens, this screen gets none of the routing flags.
        forgotPassword.setOnClickListener(view -> {
            Intent forgotPassword = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
            startActivity(forgotPassword);
        });

    }

    @Override
    public void showEmailError(String error) {
        // An empty message hides the error. A non-empty one shows it and closes the loading
        // dialog, because the sign-in attempt has ended.
        if (error.isEmpty()) {
            emailError.setVisibility(View.GONE);
        } else {
            emailError.setText(error);
            emailError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showEmailServerError(String error) {
        // Writes to the same emailError view as showEmailError, so a server message replaces any
        // local validation text.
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
    public void showVerificationSent(String verification) {

    }

    @Override
    public void showPasswordResetSent(String verification) {

    }

    @Override
    public void showSocialError(String error) {

    }

    @Override
    public void showAlert(String message) {
        // Shown with an empty title.
        showAlertDialog("", message);
    }

    public void showToast(String toast) {
        // Closes any loading dialog first, so the toast is not left behind an open spinner.
        dismissDialogs();
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToPhoneNumber(String id, String email, String password) {
        dismissDialogs();
        // Carries the customer id, email and password to the phone-number screen, along with the
        // routing flags.
        Intent phoneNumber = new Intent(SignInActivity.this, PhoneNumberActivity.class);
        phoneNumber.putExtra("order_history", orderHistory);
        phoneNumber.putExtra("cart", cart);
        phoneNumber.putExtra("order_type", orderType);
        phoneNumber.putExtra("favorite_home", favoriteHome);
        phoneNumber.putExtra("favorite_menu_item", favoriteMenuItem);
        phoneNumber.putExtra("customer_id", id);
        phoneNumber.putExtra("email", email);
        phoneNumber.putExtra("password", password);
        startActivity(phoneNumber);
    }

    @Override
    public void navigateToCode(boolean isNewUser, String id, String email, String password, String phoneNumber) {
        dismissDialogs();
        Intent codeIntent = new Intent(SignInActivity.this, CodeActivity.class);
        codeIntent.putExtra("order_history", orderHistory);
        codeIntent.putExtra("cart", cart);
        codeIntent.putExtra("order_type", orderType);
        codeIntent.putExtra("favorite_home", favoriteHome);
        codeIntent.putExtra("favorite_menu_item", favoriteMenuItem);
        // isNewUser is sent under the key "guest".
        codeIntent.putExtra("guest", isNewUser);
        codeIntent.putExtra("customer_id", id);
        codeIntent.putExtra("email", email);
        codeIntent.putExtra("password", password);
        codeIntent.putExtra("phone_number", phoneNumber);
        startActivity(codeIntent);

    }

    @Override
    public void onSignedIn() {
        dismissDialogs();
        Toast.makeText(this, AppCache.getInstance().translate("signed_in"), Toast.LENGTH_SHORT).show();
        Intent main = new Intent(SignInActivity.this, MainActivity.class);
        // setFlags replaces every flag rather than adding one, so the CLEAR_TOP set below takes
        // the place of this one. Routing trace: with orderType true the target is
        // OrderTypeActivity. Otherwise favoriteHome or favoriteMenuItem each build a fresh
        // MainActivity intent without the cart extra. When all three are false, MainActivity gets
        // cart, home and menu. For example, cart=true with the other flags false gives
        // MainActivity with cart=true, home=true, menu=true, sign_in=true and CLEAR_TOP.
        main.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (orderType) {
            main = new Intent(SignInActivity.this, OrderTypeActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            main.putExtra("cart", cart);
            if (favoriteHome) {
                main = new Intent(SignInActivity.this, MainActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                if (!favoriteMenuItem) {
                    main.putExtra("home", true);
                    main.putExtra("menu", true);
                    main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    main = new Intent(SignInActivity.this, MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    main.putExtra("menu", true);
                }
            }
        }
        // Every branch adds sign_in=true, and this screen then finishes.
        main.putExtra("sign_in", true);
        startActivity(main);
        finish();
    }


    @Override
    public void logSignInEvent(String id) {
        // A null or empty id falls back to j_2.currentUserId() before the "sign_in" analytics
        // event is sent.
        if (id == null || id.length() == 0) {
            id = j_2.currentUserId();
        }
        Bundle bundle = new Bundle();
        bundle.putString("customer_id", id);
        FirebaseAnalytics.getInstance(this).logEvent("sign_in", bundle);

    }

    @Override
    public void logEvent(String eventId, HashMap<String, String> msg, String type, double value) {
        // Forwards msg under the fixed name "Login" with an empty type and a value of 0.0.
        logEventAttributesMetric("Login", msg, "", 0.0);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        String userId = accessToken.getUserId();
        String fields = "email";
        // Asks the Graph /me endpoint only for the email field, asynchronously.
        // SignInFacebookCallback receives this activity and the raw token string and handles the
        // reply.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new SignInFacebookCallback(this, accessToken.getToken()));
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        request.setParameters(parameters);
        request.executeAsync();

    }

    @Override
    public void onCancel() {
        dismissDialogs();
        // A cancelled Facebook login shows a translated message.
        showToast(AppCache.getInstance().translate("facebook_error"));
    }

    @Override
    public void onError(FacebookException e) {
        dismissDialogs();
        // The exception's own message is shown as the toast.
        showToast(e.getMessage());
    }


    @Override
    public void setupTranslations() {

        Translations.setTranslatedText("sign_in_message", message);
        Translations.setTranslatedText("or", orGuest);
        Translations.setTranslatedText("or", orSocial);
        Translations.setTranslatedText("sign_in_social_account", social);
        email.setHint(AppCache.getInstance().translate("email_address"));
        password.setHint(AppCache.getInstance().translate("password"));

        d_2.setTranslatedText("sign_in", signIn);
        b_2.setTranslatedText("continue_guest", "Continue as Guest", guest);

        Translations.setTranslatedText("dont_have_account", account);
        Translations.setTranslatedText("sign_up", signUp);
        Translations.setTranslatedText("forgot_password", forgotPassword);

    }

    @Override
    public void onBackPressed() {
        // Clears the stored favourite menu category and item on every back press. When orderType
        // is set, it returns RESULT_OK with an empty intent instead of the default back handling,
        // and both branches finish the screen.
        AppCache.getInstance().setFavoriteMenuCategory(null);
        AppCache.getInstance().setFavoriteMenuItem(null);
        if (orderType) {
            setResult(Activity.RESULT_OK, new Intent());

        } else {
            super.onBackPressed();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Views must be bound before the presenter or any setup code touches them.
        ButterKnife.bind(this);
        presenter = new SignInPresenter(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, all five flags stay false.
        if (extras != null) {
            if (extras.containsKey("order_history")) {
                orderHistory = extras.getBoolean("order_history");
            }
            if (extras.containsKey("cart")) {
                cart = extras.getBoolean("cart");
            }
            if (extras.containsKey("order_type")) {
                orderType = extras.getBoolean("order_type");
            }
            if (extras.containsKey("favorite_home")) {
                favoriteHome = extras.getBoolean("favorite_home");
            }
            if (extras.containsKey("favorite_menu_item")) {
                favoriteMenuItem = extras.getBoolean("favorite_menu_item");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new intent. The flags are read only in onCreate, so they
        // keep their earlier values.
        setIntent(intent);
    }
}
