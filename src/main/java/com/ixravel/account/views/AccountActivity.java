/*
 * Account screen that binds its views by id in onCreate, creates the account and rewards
 * presenters with itself as their SignInView, and starts the remote flag fetch, whose completion
 * goes to a CallbackDispatcher. On every resume it dismisses dialogs and starts the account
 * presenter. Only for a signed-in user does it also reload profile details and locations, and
 * onRefresh repeats those two loads. The presenters answer through the SignInView methods: profile
 * fields fill the header, while points, visibility and loading drive the rewards row. The
 * field-error, date, address and password-dialog callbacks are empty here.
 */
package com.ixravel.account.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.account.RemoteFeatureFlags;
import com.ixravel.account.presenters.RewardsPresenter;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.Date;

import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;
import app.listeners.ClickDispatcher;
import app.listeners2.SwitchingClickListener;
import app.payment.dispatch.CallbackDispatcher;

import presenters.AccountPresenter;
import presenters.AccountPresenterImpl;
import presenters.SignInView;

/**
 * The account screen: the signed-in customer's name and contact, the way to the profile editor
 * (which gets the saved addresses as its "locations" extra), the password change and, when the
 * "show_revel_rewards" flag is on, the rewards points.
 */
public class AccountActivity extends BaseActivity implements SignInView {

    /** The profile, its saved addresses and the account actions. */
    public AccountPresenter accountPresenter;

    /** The rewards (loyalty points) section. */
    public RewardsPresenter presenter;

    /**
     * Created in onCreate, and its fetch result is delivered to the CallbackDispatcher rather than
     * to a method of this class.
     */
    public RemoteFeatureFlags featureFlags;

    public MaterialButton back;
    public TextView title;
    public TextView name;
    public TextView phoneNumber;
    public TextView email;
    public MaterialButton editProfile;
    public MaterialButton changePassword;
    public LinearLayout rewardsContainer;
    public TextView rewardsLabel;
    public TextView rewardsPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        name = findViewById(R.id.account_name);
        phoneNumber = findViewById(R.id.account_phone_number);
        email = findViewById(R.id.account_email);
        editProfile = findViewById(R.id.edit_profile);
        changePassword = findViewById(R.id.change_password);
        rewardsContainer = findViewById(R.id.rewards_container);
        rewardsLabel = findViewById(R.id.rewards_label);
        rewardsPoints = findViewById(R.id.rewards_points);
        // Both presenters get this activity as their view, so their callbacks land on the methods
        // below. They must exist before onResume calls start.
        accountPresenter = new AccountPresenterImpl(this);
        presenter = new RewardsPresenter(this);
        featureFlags = new RemoteFeatureFlags();
        // Registering with the activity as owner scopes the Task listener to this activity's
        // lifecycle, so it is removed when the activity stops.
        featureFlags.fetch().addOnCompleteListener(this, new CallbackDispatcher(this, 5));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears dialogs still open from when the screen was left, before the loads below begin.
        dismissDialogs();
        accountPresenter.start();
        // A signed-out user still gets start() but no network loads, so the text fields keep their
        // previous contents.
        if (AuthManager.getInstance().isLoggedIn()) {
            accountPresenter.fetchAccountDetails();
            accountPresenter.fetchLocations();
        }
    }

    /**
     * Lets a presenter install itself in place of the one made in onCreate. Anything that is not
     * an AccountPresenter throws ClassCastException on the cast.
     */
    @Override
    public void setPresenter(Object presenter) {
        accountPresenter = (AccountPresenter) presenter;
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
        back.setVisibility(View.VISIBLE);
        // The back and edit-profile taps go to shared listener classes, each given this activity
        // and the number 2. Only the password button opens its screen directly.
        back.setOnClickListener(new SwitchingClickListener(this, 2));
        editProfile.setOnClickListener(new ClickDispatcher(this, 2));
        changePassword.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
    }

    @Override
    public void setupTranslations() {
        // Each text uses the cached translation for its key, and the English fallback when the key
        // has none.
        AppCache cache = AppCache.getInstance();
        back.setText(cache.translateWithFallback("back", "Back"));
        title.setText(cache.translateWithFallback("account", "Account"));
        editProfile.setText(cache.translateWithFallback("edit_profile", "Edit profile"));
        changePassword.setText(cache.translateWithFallback("change_password", "Change password"));
        rewardsLabel.setText(cache.translateWithFallback("rewards", "Rewards"));
    }

    @Override
    public void populateFields(String firstName, String lastName, String gender, String phoneNumberText,
            String emailText) {
        // Trimming drops the gap when a name part is empty: firstName "Lee" and lastName "" give
        // "Lee " and then "Lee".
        name.setText((firstName + " " + lastName).trim());
        phoneNumber.setText(PriceFormatter2.toDisplayPhoneNumber(phoneNumberText));
        email.setText(emailText);
        // An empty email hides the row so it takes no space. emailText must be non-null, since
        // isEmpty is called on it.
        email.setVisibility(emailText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showDateOfBirthPicker(Date dateObject, String dateOfBirthText) {
    }

    @Override
    public void showAddresses(ArrayList<Address> addresses) {
    }

    @Override
    public void hideAddresses() {
    }

    @Override
    public void onPointsLoaded(Double points) {
        String label = AppCache.getInstance().translateWithFallback("points", "points");
        // longValue truncates toward zero, so 120.9 shows as "120" plus the translated label.
        // points is unboxed, so it must be non-null.
        rewardsPoints.setText(String.valueOf(points.longValue()) + " " + label);
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // GONE removes the row from the layout, so a signed-out screen has no empty gap where
        // rewards would be.
        rewardsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Loading is signalled only by dimming the points text to half opacity. Passing false
        // restores full opacity.
        rewardsPoints.setAlpha(isLoading ? 0.5f : 1f);
    }

    @Override
    public void onDataLoaded() {
        // Called when the presenter's loads finish, so any dialog still shown is closed.
        dismissDialogs();
    }

    @Override
    public void showAlert(String message) {
        // Shown with an empty title, so the message is the only text.
        showAlertDialog("", message);
    }

    @Override
    public void onProfileUpdated() {
    }

    @Override
    public void showPasswordChangedDialog() {
    }

    @Override
    public void showFirstNameError(String message) {
    }

    @Override
    public void showLastNameError(String message) {
    }

    @Override
    public void showNewPasswordError(String message) {
    }

    @Override
    public void showConfirmPasswordError(String message) {
    }

    @Override
    public void showPhoneNumberError(String message) {
    }

    @Override
    public void showEmailError(String message) {
    }

    @Override
    public void onMessageShown(String message) {
    }

    @Override
    public void onEmailSent(String msg) {
    }

    @Override
    public void onRefresh() {
        // Unlike onResume, this reloads without checking the sign-in state first.
        accountPresenter.fetchAccountDetails();
        accountPresenter.fetchLocations();
    }
}
