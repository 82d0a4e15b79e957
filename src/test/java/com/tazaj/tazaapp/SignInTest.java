package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import app.core.AuthManager;
import com.ixravel.auth.views.AuthActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Sign-in with phone and password on the sign-in screen, against the backend stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppRun {

    @Test
    public void aWrongPasswordShowsTheBackendsErrorAndTheRightOneSignsIn() {
        startHome();
        AuthActivity wrong = signIn("500000001", "nope");
        TextView error = wrong.findViewById(R.id.password_error);
        runUntil(() -> error.getText().length() > 0);
        assertEquals("The password you entered is incorrect.", error.getText().toString());
        assertFalse(AuthManager.getInstance().isLoggedIn());

        AuthActivity right = signIn("500000001", "secret123");
        runUntil(right::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(right).getResultCode());
        assertTrue(AuthManager.getInstance().isLoggedIn());
    }
}
