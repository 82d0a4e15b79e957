/*
 * Drives the rewards section through the SignInView callbacks. When nobody is signed in, it hides
 * the section and stops. Otherwise it shows the section, paints the balance cached in AuthManager
 * at once, then requests the loyalty card for the signed-in id. A good answer is parsed with Gson,
 * stored back in AuthManager so the next call starts from it, and painted. An error only clears
 * the dimmed state, so the cached balance stays on screen.
 */
package com.ixravel.account.presenters;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import org.json.JSONObject;

import api.OrderApi;
import app.core.AuthManager;
import app.network.ResponseCallback;
import json.GsonProvider;
import presenters.SignInView;

/**
 * The rewards part of the account screen: the signed-in customer's loyalty card (GET
 * customers/{id}/loyalty), shown as the points balance.
 */
public final class RewardsPresenter {

    private final SignInView view;

    public RewardsPresenter(SignInView view) {
        this.view = view;
    }

    /** Shows the rewards section and fills it with the customer's current points. */
    public void showRewards() {
        if (!AuthManager.getInstance().isLoggedIn()) {
            view.onVisibilityChanged(false);
            return;
        }
        view.onVisibilityChanged(true);
        Loyalty stored = AuthManager.getInstance().getLoyalty();
        // Without a usable cached card, the points text keeps whatever it showed before. The card
        // and its attributes are both checked because the balance is read through them.
        if (stored != null && stored.getAttributes() != null) {
            view.onPointsLoaded((double) stored.getAttributes().getCurrentBalance());
        }
        view.onLoadingChanged(true);
        OrderApi.getInstance().fetchLoyalty(AuthManager.getInstance().getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Loading is cleared before parsing, so an answer rejected just below still ends
                // the dimmed state.
                view.onLoadingChanged(false);
                // The answer must have the shape {"data":{"attributes":{...}}}. A payload that is
                // not a JSONObject, or lacks either level, returns here and leaves the cached card
                // untouched.
                JSONObject json = data instanceof JSONObject ? ((JSONObject) data).optJSONObject("data") : null;
                if (json == null || json.optJSONObject("attributes") == null) {
                    return;
                }
                Loyalty loyalty = GsonProvider.getGson().fromJson(json.toString(), Loyalty.class);
                AuthManager.getInstance().setLoyalty(loyalty);
                view.onPointsLoaded((double) loyalty.getAttributes().getCurrentBalance());
            }

            @Override
            public void onError(Object error) {
                view.onLoadingChanged(false);
            }
        });
    }
}
