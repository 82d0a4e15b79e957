/*
 * Drives the app's sign-in screens through Robolectric and checks two things: the signed-in state
 * kept by AuthManager, and what the test server recorded. Most tests start on the home activity
 * and open the sign-in page. They fill fields with the type helpers, tap buttons, then wait with
 * runUntil for the next page or dialog. The legacy activity tests instead build each next activity
 * by hand from the intent the previous one started, which started captures. SMS codes are read
 * back from the server's CustomerApi area, so verification follows the same path a user takes.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.core.AuthManager;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.auth.views.SignUpActivity;
import com.ixravel.verification.views.CodeActivity;
import com.ixravel.verification.views.VerifiedActivity;
import com.ixravel.main.MainActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import standin.CustomerApi;
import standin.Request;
import standin.signin.SignInStandIn;

/** Sign-in, registration, guest, password reset and social sign-in on the auth screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppRun {

    @Test
    public void theRegisterTabOpensAnAccountWhosePhoneTheSmsCodeVerifies() {
        MainActivity main = startHome();
        AuthFragment auth = openSignIn(main);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab index 1 of the sign-in TabLayout is the registration form; clicking the tab's view
        // selects it so the register_ fields below can be found.
        tabs.getTabAt(1).view.performClick();
        type(main, R.id.register_first_name, "Lina");
        type(main, R.id.register_last_name, "Saleh");
        type(main, R.id.register_phone_number, "500000077");
        type(main, R.id.register_email, "lina@example.com");
        type(main, R.id.register_password, "lina1234");
        main.findViewById(R.id.register).performClick();

        // Submitting the form opens a code dialog as a child of the AuthFragment under this tag,
        // not a new screen; dialog waits until its view exists so requireView does not throw.
        DialogFragment dialog = dialog(auth, "VerifyCodeDialogFragment");
        // The code typed is whatever the server last issued under this key, so the test never
        // hard-codes it.
        type(dialog.requireView(), R.id.verify_code, server.area(CustomerApi.class).lastCode("966500000077"));
        dialog.requireView().findViewById(R.id.verify_submit).performClick();
        // A successful verify leaves the auth page, so the wait ends once the current fragment is
        // anything else, before AuthManager is read.
        runUntil(() -> !(current(main) instanceof AuthFragment));

        assertEquals("lina@example.com", AuthManager.getInstance().getCustomer().getAttributes().getEmail());
        // Checks that the verification was recorded on the server account, not only that the app
        // moved on.
        assertTrue(server.area(CustomerApi.class).account("lina@example.com").get("phone-verified").getAsBoolean());
    }

    @Test
    public void aGuestSignsInWithNameAndPhoneAndReturnsToTheScreenThatAsked() {
        MainActivity main = startHome();
        // The page shown before sign-in is kept so the test can check by identity (==) that guest
        // sign-in returns to that exact instance.
        Fragment origin = current(main);
        openSignIn(main);
        main.findViewById(R.id.guest).performClick();
        // Once GuestFragment is current, the id guest also names its own submit button, so that
        // button and its fields are looked up through the fragment's view.
        runUntil(() -> current(main) instanceof com.ixravel.auth.views.GuestFragment);
        Fragment guest = current(main);
        type(guest.requireView(), R.id.first_name, "Huda");
        type(guest.requireView(), R.id.phone_number, "500000088");
        guest.requireView().findViewById(R.id.guest).performClick();

        // Here the code dialog belongs to the GuestFragment, so it is looked up among that
        // fragment's children, not the AuthFragment's.
        DialogFragment dialog = dialog(guest, "VerifyCodeDialogFragment");
        type(dialog.requireView(), R.id.verify_code, server.area(CustomerApi.class).lastCode("500000088"));
        dialog.requireView().findViewById(R.id.verify_submit).performClick();
        runUntil(() -> current(main) == origin);

        // A guest flag, not a full account, plus the first name typed above, is what guest sign-in
        // leaves in AuthManager.
        assertTrue(AuthManager.getInstance().isGuest());
        assertEquals("Huda", AuthManager.getInstance().getCustomer().getAttributes().getFirstName());
    }

    @Test
    public void forgotPasswordAsksTheBackendForAResetOfTheAccount() {
        MainActivity main = startHome();
        AuthFragment auth = openSignIn(main);
        main.findViewById(R.id.forgot_password).performClick();
        // The forgot-password dialog is a child of the pager page that holds the forgot_password
        // button, not of the AuthFragment itself, so pageWith finds that page first.
        DialogFragment dialog = dialog(pageWith(auth, R.id.forgot_password), "ForgotPasswordDialogFragment");
        type(dialog.requireView(), R.id.forgot_username, "sara@example.com");
        dialog.requireView().findViewById(R.id.forgot_submit).performClick();

        // The reset result shows as an alert; dialogTexts gathers every text in it, and the wait
        // ends once this exact sentence is among them.
        runUntil(() -> dialogTexts().contains("A password reset link was sent to sara@example.com."));
        // Exactly one reset, for the typed username, must have reached the server.
        assertEquals(List.of("sara@example.com"), server.area(CustomerApi.class).resets());
    }

    @Test
    public void googleAndFacebookHandTheAppATokenThatTheBackendAccepts() throws Exception {
        MainActivity main = startHome();
        openSignIn(main);
        main.findViewById(R.id.google).performClick();
        // The Google button starts an activity for a result; the test takes that recorded intent
        // and answers it with receiveResult, which hands the result back to the app.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, SignInStandIn.resultCode(), SignInStandIn.googleResult("noor@example.com"));
        runUntil(() -> !(current(main) instanceof AuthFragment));
        assertEquals("noor@example.com", AuthManager.getInstance().getCustomer().getAttributes().getEmail());

        // Signing out first makes the Facebook sign-in start with no customer.
        AuthManager.getInstance().logout();
        // installFacebookGraph runs before the Facebook flow that follows.
        SignInStandIn.installFacebookGraph();
        SignInActivity legacy = Robolectric.buildActivity(SignInActivity.class).setup().get();
        legacy.findViewById(R.id.facebook_container).performClick();
        // The Facebook login result is handed straight to onSuccess, built with the app's own
        // facebook_app_id string.
        legacy.onSuccess(SignInStandIn.facebookLogin(legacy.getString(R.string.facebook_app_id), "sara@example.com"));
        // The legacy activity finishes itself once sign-in completes, so isFinishing marks the end
        // of the flow.
        runUntil(legacy::isFinishing);
        assertEquals("9001", AuthManager.getInstance().getId());
        // providers lists the provider of each social sign-in request in arrival order, so this
        // asserts exactly one Google then one Facebook request and no others.
        assertEquals(List.of("google", "facebook"), providers());
    }

    @Test
    public void theLegacySignInScreenOfASignedOutFavouriteSignsInWithEmail() {
        startHome();
        // the intent a signed-out heart sends; no tap reaches it (the heart shows to signed-in customers only)
        Intent favourite = new Intent().putExtra("favorite_home", true);
        // The favorite_home extra travels in the intent the activity is built with, as a launching
        // screen would pass it.
        SignInActivity legacy = Robolectric.buildActivity(SignInActivity.class, favourite).setup().get();
        type(legacy, R.id.email, "sara@example.com");
        type(legacy, R.id.password, "secret123");
        // started drops intents recorded before the tap, so next is the one the sign-in tap
        // starts: MainActivity with sign_in set to true.
        Intent next = started(legacy, () -> legacy.findViewById(R.id.sign_in).performClick());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("sign_in", false));
        assertEquals("9001", AuthManager.getInstance().getId());
    }

    @Test
    public void theSignUpScreenOpensAnAccountAndTheCodeScreensVerifyItsPhone() {
        startHome();
        SignInActivity legacy = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Robolectric records intents an activity starts but never launches them, so each next
        // screen is built here from the captured intent, extras included.
        Intent toSignUp = started(legacy, () -> legacy.findViewById(R.id.sign_up).performClick());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        type(signUp, R.id.first_name, "Rami");
        type(signUp, R.id.last_name, "Nasser");
        type(signUp, R.id.phone_number, "500000066");
        type(signUp, R.id.email, "rami@example.com");
        type(signUp, R.id.password, "rami1234");
        type(signUp, R.id.repeat_password, "rami1234");
        // Submitting the completed form starts CodeActivity, which is built from that intent
        // below.
        Intent toCode = started(signUp, () -> signUp.findViewById(R.id.sign_up).performClick());

        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        type(code, R.id.code, server.area(CustomerApi.class).lastCode("500000066"));
        Intent toVerified = started(code, () -> code.findViewById(R.id.verify).performClick());
        VerifiedActivity verified = Robolectric.buildActivity(VerifiedActivity.class, toVerified).setup().get();
        // The explore button on the verified screen leads home, which the first assertion checks
        // by class name.
        Intent home = started(verified, () -> verified.findViewById(R.id.explore).performClick());

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("rami@example.com", AuthManager.getInstance().getCustomer().getAttributes().getEmail());
        assertTrue(server.area(CustomerApi.class).account("rami@example.com").get("phone-verified").getAsBoolean());
        // The last name typed on the form must reach the server account as last-name.
        assertEquals("Nasser", server.area(CustomerApi.class).account("rami@example.com").get("last-name").getAsString());
    }

    @Test
    public void theSignUpScreenRefusesARepeatedPasswordThatDiffers() {
        startHome();
        SignInActivity legacy = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Intent toSignUp = started(legacy, () -> legacy.findViewById(R.id.sign_up).performClick());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        type(signUp, R.id.first_name, "Rami");
        type(signUp, R.id.phone_number, "500000066");
        type(signUp, R.id.password, "rami1234");
        // The repeat differs from the password only by its last two digits swapped (1234 vs 1243),
        // which must still count as a mismatch.
        type(signUp, R.id.repeat_password, "rami1243");
        signUp.findViewById(R.id.sign_up).performClick();
        // Idling the main looper runs the work the click posted; runUntil is not used because the
        // check is that nothing gets sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Passwords do not match", ((TextView) signUp.findViewById(R.id.repeat_password_error)).getText().toString());
        // No account-creation request may reach the server when the passwords differ.
        assertFalse(server.requests().contains("POST /customers"));
    }

    @Test
    public void aWrongPasswordAnEmptyOneAndAWrongCodeAreRefused() {
        MainActivity main = startHome();
        signIn("500000001", "nope");
        TextView error = main.findViewById(R.id.password_error);
        // The error text stays empty until the login reply is handled, so the wait is for any text
        // at all.
        runUntil(() -> error.getText().length() > 0);
        assertEquals("The password you entered is incorrect.", error.getText().toString());

        // Login requests counted before the empty-password attempt must equal those after it,
        // showing the app refuses an empty password without a request.
        int logins = Collections.frequency(server.requests(), "POST /auth/login");
        signIn("500000001", "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter your password", error.getText().toString());
        assertEquals(logins, Collections.frequency(server.requests(), "POST /auth/login"));

        // This account leads to the code dialog rather than straight in, so the code check can be
        // tested with a wrong code.
        signIn("500000002", "secret456");
        DialogFragment dialog = dialog(current(main), "VerifyCodeDialogFragment");
        String code = server.area(CustomerApi.class).lastCode("966500000002");
        // The wrong code is derived from the real one: if the server issued 0000 the test types
        // 1111, otherwise 0000, so it never matches by chance.
        type(dialog.requireView(), R.id.verify_code, code.equals("0000") ? "1111" : "0000");
        dialog.requireView().findViewById(R.id.verify_submit).performClick();
        runUntil(() -> dialogTexts().contains("The verification code is not valid."));
        // After the refused code the customer must still be signed out.
        assertFalse(AuthManager.getInstance().isLoggedIn());
    }

    /** The activity the action makes this one start (earlier starts are dropped first). */
    private static Intent started(Activity activity, Runnable action) {
        // Each getNextStartedActivity call removes the oldest recorded intent, so the loop empties
        // the queue and nextStarted below sees only what the action starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        action.run();
        return nextStarted(activity);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the home page's account entry, which opens the sign-in page for a guest. */
    private static AuthFragment openSignIn(MainActivity main) {
        main.findViewById(R.id.home_account).performClick();
        // The wait covers both the fragment being current and its sign_in view being found, since
        // callers look up that page's views right after.
        runUntil(() -> current(main) instanceof AuthFragment && main.findViewById(R.id.sign_in) != null);
        return (AuthFragment) current(main);
    }

    /** The page of the sign-in pager that holds the view. */
    private static Fragment pageWith(AuthFragment auth, int id) {
        // The pager's pages are child fragments of the AuthFragment; the first whose view contains
        // the id wins, and null comes back when none does, including pages with no view yet.
        for (Fragment page : auth.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().findViewById(id) != null) {
                return page;
            }
        }
        return null;
    }

    /** Waits for the dialog fragment of this tag among the parent's children. */
    private static DialogFragment dialog(Fragment parent, String tag) {
        // The fragment must also have a view, because callers call requireView on it at once and
        // that throws while the view is missing.
        runUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The texts shown by the latest dialog (alerts). */
    private static List<String> dialogTexts() {
        List<String> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts; a dismissed or absent latest dialog gives an empty list,
        // so a wait on its text keeps going.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), found);
        }
        return found;
    }

    /**
     * Walks the view tree depth first, parent before children; buttons and edit fields are
     * TextViews too, so their texts are included.
     */
    private static void collect(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static List<String> providers() {
        List<String> found = new ArrayList<>();
        // received holds the parsed requests in arrival order; only /auth/social bodies are read,
        // taking their provider field.
        for (Request request : server.received()) {
            if (request.path.equals("/auth/social")) {
                found.add(request.json().get("provider").getAsString());
            }
        }
        return found;
    }

}
