package app.checkout;

import app.core.EventLogger;
import app.core.LogLevel;

import com.google.gson.Gson;
import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder;
import com.peldalio.sdk.android.result.ResultType;
import com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;

import lv.b_2;
import lv.d_2;
import lv.y_2;

public final class PeldaLioIntentCallback implements d_2<SoloResponse<PeldaLioIntent>> {
    public final CheckoutPresenter presenter;
    public final String logTag;

    public PeldaLioIntentCallback(CheckoutPresenter presenter, String logTag) {
        this.presenter = presenter;
        this.logTag = logTag;
    }

    @Override
    public void onFailure(b_2<SoloResponse<PeldaLioIntent>> call, Throwable throwable) {
        EventLogger.logDetailed(
                LogLevel.ERROR,
                this.logTag,
                this.presenter.getOrderId(),
                "Card Payment Failed (Reason: " + new Gson().toJson(throwable) + ")"
        );
    }

    @Override
    public void onResponse(
            b_2<SoloResponse<PeldaLioIntent>> call,
            y_2<SoloResponse<PeldaLioIntent>> response
    ) {
        if (response.a()) {
            // The form uses the view's result launcher with ResultType.CALLBACK, so the outcome
            // comes back through that launcher and not to this class.
            PeldaLioSDKBuilder.INSTANCE.build().renderForm(
                    response.b.getData().getId(),
                    IntentType.Payment,
                    this.presenter.view.getResultLauncher(),
                    ResultType.CALLBACK
            );
        } else {
            // The reason is taken from response.b's data first, then from response.c. The generic
            // message is used only when both are null.
            Object failureReason = null;
            if (response.b != null && response.b.getData() != null) {
                failureReason = response.b.getData();
            } else if (response.c != null) {
                failureReason = response.c;
            }
            if (failureReason != null) {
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
