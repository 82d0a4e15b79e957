/*
 * Handles the payment-option reply for CheckoutPresenter: a reply carrying data.option_value shows
 * the receipt with the presenter's order id, total and cart items as Gson JSON, while an error
 * shows a warning built from the server's detail text or a translated fallback.
 */
package app.checkout;

import app.core.AppCache;
import app.core.EventLogger;
import app.core.LogLevel;
import app.network.ResponseCallback;
import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentOptionCallback implements ResponseCallback {
  public final CheckoutPresenter owner;

  @Override
  public final void onError(Object error) {
    String errMsg =
        AppCache.getInstance().translate("sorry_error_payment");
    // Errors that are not a JSONObject keep the fallback text.
    if(error instanceof JSONObject){
      try {
        JSONObject eObj = (JSONObject) error;
        EventLogger.log(LogLevel.ERROR,eObj.toString());
        Object errorObj = eObj.get("error");
        if (errorObj instanceof JSONObject) {
          // A single error object gives its detail; an array gives the detail of element 0; any
          // other shape keeps the fallback.
          errMsg = ((JSONObject)errorObj).getString("detail");
        } else if (errorObj instanceof JSONArray) {
          JSONObject detailJson = ((JSONArray) errorObj).getJSONObject(0);
          errMsg = detailJson.getString("detail");
        }
        this.owner.view.showWarning(errMsg);
      } catch (JSONException e) {
        e.printStackTrace();
        this.owner.view.showWarning(errMsg);
      }
    } else {
      this.owner.view.showWarning(errMsg);
    }
  }

  @Override
  public final void onSuccess(Object response) {
    if(response instanceof JSONObject){
      try {
        JSONObject oJson = (JSONObject) response;
        // Replies without data or option_value, and replies that are not a JSONObject, change
        // nothing on screen.
        if(oJson.has("data")){
          JSONObject dataJson = oJson.getJSONObject("data");
          if(dataJson.has("option_value")){
            String sValue =  dataJson.getString("option_value");
            this.owner.view.showReceipt(this.owner.orderId, this.owner.total,GsonProvider.getGson().toJson(owner.cartItems),sValue);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        this.owner.view.showWarning(AppCache.getInstance().translate("sorry_error_payment"));
      }
    }

  }

  public PaymentOptionCallback(CheckoutPresenter owner) {
    this.owner = owner;
  }
}
