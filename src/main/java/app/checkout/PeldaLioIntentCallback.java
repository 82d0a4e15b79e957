/*
 * Receives the backend's PeldaLio payment intent for the presenter's order. A successful reply
 * with data opens the PeldaLio SDK payment form for the intent id, wired to the view's result
 * launcher so the form's outcome returns there; any other reply, and a network failure, only logs
 * an error under logTag with the order id and the best reason found.
 */
package app.checkout;

import app.core.EventLogger;
import app.core.LogLevel;

import com.google.gson.Gson;
import java.io.IOException;
import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder;
import com.peldalio.sdk.android.result.ResultType;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PeldaLioIntentCallback implements Callback<SoloResponse<PeldaLioIntent>> {
    public final CheckoutPresenter presenter;
    public final String logTag;

    public PeldaLioIntentCallback(CheckoutPresenter presenter, String logTag) {
        this.presenter = presenter;
        this.logTag = logTag;
    }

    @Override
    public void onFailure(Call<SoloResponse<PeldaLioIntent>> call, Throwable throwable) {
        // The throwable is serialized with Gson into the log text; nothing is shown to the user.
        EventLogger.logDetailed(
                LogLevel.ERROR,
                this.logTag,
                this.presenter.getOrderId(),
                "Card Payment Failed (Reason: " + new Gson().toJson(throwable) + ")"
        );
    }

    @Override
    public void onResponse(
            Call<SoloResponse<PeldaLioIntent>> call,
            Response<SoloResponse<PeldaLioIntent>> response
    ) {
        // All three checks are needed before getData().getId() is dereferenced.
        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
            PeldaLioSDKBuilder.INSTANCE.build().renderForm(
                    response.body().getData().getId(),
                    IntentType.Payment,
                    this.presenter.view.getResultLauncher(),
                    ResultType.CALLBACK
            );
        } else {
            // Reason order: the body's data, then the raw error body text, else null.
            Object failureReason = null;
            if (response.body() != null && response.body().getData() != null) {
                failureReason = response.body().getData();
            } else if (response.errorBody() != null) {
                try {
                    failureReason = response.errorBody().string();
                } catch (IOException e) {
                    // An unreadable error body falls through to the generic message below.
                    failureReason = null;
                }
            }
            if (failureReason != null) {
                // Gson.toJson on a String reason quotes and escapes it inside the message.
                EventLogger.logDetailed(
                        LogLevel.ERROR,
                        this.logTag,
                        this.presenter.getOrderId(),
                        "Card Payment Failed (Reason: " + new Gson().toJson(failureReason) + ")"
                );
            } else {
                EventLogger.logDetailed(
                        LogLevel.ERROR,
                        this.logTag,
                        this.presenter.getOrderId(),
                        "Card Payment Failed (Reason: getPeldaLioIntent failed)"
                );
            }
        }
    }
}
