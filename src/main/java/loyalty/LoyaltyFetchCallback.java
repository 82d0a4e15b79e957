/*
 * Turns a loyalty transaction response into the result of an RxJava SingleEmitter. onSuccess
 * parses the "data" array into LoyaltyTransaction objects, emits those whose details carry a
 * non-null amount, then refreshes the presenter's view. JSON failures fall through to onError,
 * which maps each error shape to a Throwable for the emitter.
 */
package loyalty;

import app.core.ErrorHandler;

import app.core.AppCache;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransactionDetails;

import json.GsonProvider;

import app.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoyaltyFetchCallback implements ResponseCallback {
		public final LoyaltyPresenter2 presenter;
		public final io.reactivex.rxjava3.core.SingleEmitter callback;
		@Override public final void onError(Object error) {
			ErrorHandler.log(error);
			if(error instanceof JSONException){
				callback.onError((Throwable)error);
			}
			else if(error instanceof JSONObject){
				try{
					JSONObject json = (JSONObject)error;

					// get throws if "error" is missing, which lands in the catch below; a string
					// or other value keeps the translated default message.
					Object errorValue=json.get("error");
					String message=AppCache.getInstance().translate("an_error_occurred");
					if(errorValue instanceof JSONObject){
						message=((JSONObject)errorValue).getString("detail");
					}
					else if(errorValue instanceof JSONArray){
						// Only the first entry's detail is shown; an empty array throws and is
						// emitted as the exception.
						JSONObject first=((JSONArray)errorValue).getJSONObject(0);
						message=first.getString("detail");
					}

					presenter.view.showError(message);
					callback.onError(new Throwable(message));
				}
				catch(JSONException exception){
					exception.printStackTrace();
					callback.onError(exception);
				}
			}
			else{
				Throwable apiError;
				apiError = new Throwable("API Error");
				callback.onError(apiError);
			}
		}
		@Override public final void onSuccess(Object response) {
			try{
				JSONArray data;
				ArrayList<LoyaltyTransaction> parsed;
				data = new JSONObject(response.toString()).getJSONArray("data");

				parsed = new ArrayList<>();

				for(int index=0,count=data.length();index < count;++index){
					JSONObject item;
					item = data.getJSONObject(index);

					// Details that are missing, null or not an object are replaced by serialized
					// empty details with amount 0.0, so such items pass the amount filter below
					// and show zero.
					if(!item.has("details") || (item.isNull("details")) || !(item.opt("details") instanceof JSONObject)){
						LoyaltyTransactionDetails emptyDetails;
						emptyDetails = new LoyaltyTransactionDetails();

						emptyDetails.setAmount(0.0);
						item.put("details",new JSONObject(new Gson().toJson(emptyDetails)));
					}
					parsed.add(GsonProvider.getGson().fromJson(item.toString(), LoyaltyTransaction.class));
				}

				ArrayList<LoyaltyTransaction> withAmount;
				withAmount = new ArrayList<>();

				for(LoyaltyTransaction transaction : parsed){
					if(transaction.getDetails() !=null && transaction.getDetails().getAmount() != null){
						withAmount.add(transaction);
					}
				}
				callback.onSuccess(withAmount);
				LoyaltyPresenter2 owner=presenter;
				// The view gets the presenter's own transactions list and expanded flag, which
				// this callback does not change.
				owner.view.showTransactions(owner.detailsExpanded, owner.transactions);
			}
			catch(JSONException exception){
				exception.printStackTrace();
				// Rerouted through onError's JSONException branch, so the emitter receives the
				// parse error.
				onError(exception);
			}
		}
		public LoyaltyFetchCallback(LoyaltyPresenter2 loyaltyPresenter, io.reactivex.rxjava3.core.SingleEmitter emitter) {
			presenter=loyaltyPresenter;
			callback=emitter;
		}
	}
