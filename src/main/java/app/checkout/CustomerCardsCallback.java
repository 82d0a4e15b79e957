/*
 * Receives the saved-card list fetched by CheckoutPresenter.refresh and parses the response's data
 * array into CustomerCard objects through CustomerCardListTypeToken. It stores them in AppCache,
 * written back out as JSON text. Malformed JSON is printed and ignored, and request errors do
 * nothing.
 */
package app.checkout;

import com.google.gson.Gson;

import app.core.AppCache;

import json.GsonProvider;

import java.util.List;

import app.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerCardsCallback implements ResponseCallback {

    @Override
    public void onSuccess(Object data) {

        try {
            JSONObject json = new JSONObject(data.toString());
            List cards = (List) GsonProvider.getGson().fromJson(json.getJSONArray("data").toString(), new CustomerCardListTypeToken().getType());
            AppCache.getInstance().setSavedCardsJson(new Gson().toJson(cards));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object data) {

    }
}
