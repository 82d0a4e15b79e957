/*
 * Handles a Facebook Graph JSON result for the sign-in screen. When the result carries an email,
 * it shows the loading dialog and signs in through the activity's presenter with that email and
 * the stored password. Otherwise it shows a translated toast.
 */
package app.auth;

import com.facebook.GraphRequest;

import com.ixravel.auth.views.SignInActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppCache;
import com.facebook.GraphResponse;

public final class SignInFacebookCallback implements GraphRequest.GraphJSONObjectCallback {

    public final SignInActivity activity;
    public final String password;

    public SignInFacebookCallback(SignInActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onCompleted(JSONObject result, GraphResponse response) {
        if (result.has("email")){
            try {
                activity.showLoadingDialog();
                activity.presenter.signInWithFacebook(result.getString("email"),password);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.showToast(AppCache.getInstance().translate("facebook_error"));
    }
}
