package signin;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.base.BaseActivity;

import app.core.AppCache;

/**
 * Result of the Google account chooser on the guest screen: the account's ID token and email go to
 * the guest presenter; a cancelled or failed sign-in closes the loading dialog with google_error.
 * kind tells which screen registered it (16: the guest screen).
 */
public final class GoogleSignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final GuestFragment fragment;
    public final int kind;

    public GoogleSignInResultCallback(GuestFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result != null ? result.getData() : null)
                    .getResult(ApiException.class);
            if (account != null && account.getIdToken() != null) {
                fragment.authPresenter.onGoogleSignIn(account.getIdToken(), account.getEmail() != null ? account.getEmail() : "");
                return;
            }
        } catch (ApiException e) {
            Log.w("GoogleSignIn", "Google sign-in failed", e);
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showAlertDialog("", AppCache.getInstance().translateWithFallback("google_error", "The Google sign-in failed"));
        }
    }
}
