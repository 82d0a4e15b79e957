/*
 * Handles a Facebook Graph JSON result for the guest screen. When the result carries an email, it
 * shows the loading dialog and signs in through the activity's presenter with that email and the
 * stored password. Otherwise it shows a translated error.
 */
package app.auth;

import com.facebook.GraphRequest;

import com.ixravel.auth.views.GuestActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppCache;
import com.facebook.GraphResponse;

public final class FacebookResultCallback implements GraphRequest.GraphJSONObjectCallback {

    public final GuestActivity activity;
    public final String password;

    public FacebookResultCallback(GuestActivity activity, String password) {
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
        activity.showError(AppCache.getInstance().translate("facebook_error"));
    }
}
