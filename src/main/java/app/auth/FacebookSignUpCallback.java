/*
 * Receives the Facebook Graph profile during sign-up. When the profile has an email, it shows a
 * loading dialog and starts the presenter's Facebook sign-up with the Graph email plus the email
 * given at construction. When there is no email, or reading it fails, it shows the translated
 * facebook_error alert.
 */
package app.auth;

import com.facebook.GraphRequest;

import app.core.AppCache;

import com.ixravel.auth.views.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;
import com.facebook.GraphResponse;

public final class FacebookSignUpCallback implements GraphRequest.GraphJSONObjectCallback {

    private final SignUpActivity activity;
    private final String email;

    public FacebookSignUpCallback(SignUpActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        // A JSONException from getString falls through to the alert below, because only the return
        // after a successful call skips it.
        if(jsonObject.has("email")){
            try {
                activity.showLoadingDialog();
                activity.presenter.signUpWithFacebook(jsonObject.getString("email"), email);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.showAlert(AppCache.getInstance().translate("facebook_error"));
    }
}
