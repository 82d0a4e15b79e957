/*
 * Drives the signed-in customer's account screens through Robolectric against the backend server
 * that AppRun shares. Most tests start the home screen, sign in, and reach the account or profile
 * editor through the openAccount and openProfile helpers. Robolectric only records the intents an
 * activity starts, so each helper builds the activity named by the next started intent itself.
 * Results are checked on the server's stored customer record and its received requests, and on
 * AuthManager and AppCache.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppCache;
import app.core.AuthManager;
import com.google.gson.JsonObject;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.ChangePasswordActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.CustomerApi;
import standin.Request;

/** The signed-in customer's account: profile, password, saved addresses and cards, deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppRun {

    @Test
    public void theProfileEditorListsAddressesAndCardsAndSavesTheChangesWithTheSessionToken() throws Exception {
        MainActivity main = startHome();
        // signIn returns a page whose isFinishing turns true once the auth fragment is gone and
        // the customer is logged in; runUntil polls it.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        // Visits checkout first, which waits until AppCache holds the customer's cards; the card
        // list below is then expected to show one.
        lookAtPayment(main);
        EditProfileActivity profile = openProfile(main);
        RecyclerView addresses = profile.findViewById(R.id.rv_addresses);
        RecyclerView cards = profile.findViewById(R.id.rv_saved_cards);
        assertEquals(1, addresses.getAdapter().getItemCount());
        assertEquals(1, cards.getAdapter().getItemCount());

        EditText firstName = profile.findViewById(R.id.first_name);
        firstName.setText("Sarah");
        EditText phone = profile.findViewById(R.id.phone_number);
        phone.setText("966500000011");
        profile.findViewById(R.id.date_of_birth).performClick();
        // The date field's click opens a DatePickerDialog, taken here as the latest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1991, 5, 20) is 20 June 1991, stored as "1991-06-20"
        // below.
        picker.updateDate(1991, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the picked date is applied before the form is
        // submitted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.Spinner) profile.findViewById(R.id.gender)).setSelection(1);
        profile.findViewById(R.id.update).performClick();
        runUntil(profile::isFinishing);

        JsonObject sara = server.area(CustomerApi.class).account("sara@example.com");
        assertEquals("Sarah", sara.get("first-name").getAsString());
        assertEquals("966500000011", sara.get("mobile").getAsString());
        assertEquals("1991-06-20", sara.get("date-of-birth").getAsString());
        // Gender entry 1 of the spinner is expected to be saved as "male".
        assertEquals("male", sara.get("gender").getAsString());
        // The PATCH must carry the token AuthManager holds now, in Bearer form.
        assertEquals("Bearer " + AuthManager.getInstance().getToken(), last("PATCH", "/customers/9001").header("Authorization"));
    }

    @Test
    public void aMistypedConfirmationInTheProfileEditorKeepsThePassword() {
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        EditProfileActivity profile = openProfile(main);
        type(profile, R.id.new_password, "newsecret1");
        type(profile, R.id.confirm_password, "newsecret2");
        profile.findViewById(R.id.update).performClick();
        TextView error = profile.findViewById(R.id.confirm_password_error);
        // Waits for whichever comes first, the error or a PATCH, so the asserts below can tell
        // which one happened.
        runUntil(() -> error.getVisibility() == View.VISIBLE || last("PATCH", "/customers/9001") != null);

        assertNull(last("PATCH", "/customers/9001"));
        assertEquals("secret123", server.area(CustomerApi.class).account("sara@example.com").get("password").getAsString());
    }

    @Test
    public void aGuestSignsInFromTheHomesAccountEntryAndReachesTheAccount() {
        MainActivity main = startHome();
        // Clears intents started earlier, so nextStarted returns only the one this sign-in leads
        // to.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_account).performClick();
        runUntil(() -> main.findViewById(R.id.sign_in) != null);
        ((EditText) main.findViewById(R.id.phone_number)).setText("500000001");
        ((EditText) main.findViewById(R.id.password)).setText("secret123");
        main.findViewById(R.id.sign_in).performClick();
        Intent opened = nextStarted(main);
        assertEquals(AccountActivity.class.getName(), opened.getComponent().getClassName());
        // The account screen opens as its own activity while the main screen's navigation stays on
        // home.
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().getId());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, opened).setup().get();
        TextView name = account.findViewById(R.id.account_name);
        runUntil(() -> name.getText().toString().equals("Sara Ahmed"));
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() {
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        AccountActivity account = openAccount(main);
        account.findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        type(change, R.id.current_password, "wrong-one");
        type(change, R.id.new_password, "newsecret1");
        type(change, R.id.confirm_new_password, "newsecret1");
        change.findViewById(R.id.confirm).performClick();
        TextView error = change.findViewById(R.id.current_password_error);
        // The error text is filled once the server refuses the current password.
        runUntil(() -> error.getText().length() > 0);
        assertEquals("The current password is incorrect.", error.getText().toString());

        // Only the current password is retyped; the new and confirm fields keep "newsecret1".
        type(change, R.id.current_password, "secret123");
        change.findViewById(R.id.confirm).performClick();
        runUntil(change::isFinishing);
        assertEquals("newsecret1", server.area(CustomerApi.class).account("sara@example.com").get("password").getAsString());
    }

    @Test
    public void deletingTheAccountSignsOutAndRestartsTheApp() {
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        EditProfileActivity profile = openProfile(main);
        profile.delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button queued; nextStarted then waits for the restart intent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent restart = nextStarted(profile);

        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The server no longer holds the account, and AuthManager has dropped both the session and
        // its token.
        assertNull(server.area(CustomerApi.class).account("sara@example.com"));
        assertFalse(AuthManager.getInstance().isLoggedIn());
        assertNull(AuthManager.getInstance().getToken());
    }

    /** Taps the home page's account entry of the signed-in customer, which goes straight on to the account screen. */
    private static AccountActivity openAccount(MainActivity main) {
        // Without this, nextStarted could return an intent left over from an earlier step instead
        // of the account screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_account).performClick();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, nextStarted(main)).setup().get();
        TextView name = account.findViewById(R.id.account_name);
        runUntil(() -> name.getText().toString().equals("Sara Ahmed"));
        // Later getNextStartedActivity calls on this activity then see only what it starts from
        // here on.
        shadowOf(account).clearNextStartedActivities();
        return account;
    }

    /**
     * Checks the cart out as far as the payment screen, which lists (and keeps) the customer's saved
     * cards, then goes back to the home page with the back buttons.
     */
    private static void lookAtPayment(MainActivity main) throws Exception {
        OrderTypeTest.pickupFrom(main, "Olaya");
        CartTest.addFromMenu(main, "Classic Burger");
        CartTest.openCart(main);
        PaymentActivity payment = CartTest.checkoutNow(main);
        // The payment screen has loaded the saved cards once AppCache's card list is non-empty.
        runUntil(() -> !AppCache.getInstance().getCustomerCards().isEmpty());
        payment.getOnBackPressedDispatcher().onBackPressed();
        // Presses back at most three times, stopping as soon as the home page fragment shows; each
        // idle lets the navigation settle before the next check.
        for (int i = 0; i < 3 && !(current(main) instanceof NewMenuHomePageFragment); i++) {
            main.binding.mainToolbar.back.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        runUntil(() -> main.findViewById(R.id.home_account) != null);
    }

    /** Goes from the account screen to the profile editor. */
    private static EditProfileActivity openProfile(MainActivity main) {
        AccountActivity account = openAccount(main);
        // Waits until the addresses have loaded, so the editor's address list is filled when it
        // opens.
        runUntil(() -> account.accountPresenter.getAddressCount() > 0);
        account.findViewById(R.id.edit_profile).performClick();
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        EditText firstName = profile.findViewById(R.id.first_name);
        // The first name prefilled as "Sara" shows the editor has loaded the profile.
        runUntil(() -> firstName.getText().toString().equals("Sara"));
        // AppRun's layout also fails if any shown text reads as a raw translation key.
        layout(profile.getWindow().getDecorView());
        return profile;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Keeps overwriting found, so the result is the last matching request in received order, or
     * null if none matched.
     */
    private static Request last(String method, String path) {
        Request found = null;
        for (Request request : server.received()) {
            if (request.method.equals(method) && request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }
}
