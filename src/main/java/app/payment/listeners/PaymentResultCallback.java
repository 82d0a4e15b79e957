/*
 * Handles the card payment reply for a PaymentActivity. onSuccess checks the "is-approved" flag
 * and either hands an approval to the open processing view or finishes the approval itself. Every
 * failure path, including a refusal, a non-JSON reply and a parse error, ends in onError, which
 * logs the failure, dismisses dialogs and offers a retry.
 */
package app.payment.listeners;

import app.core.ErrorHandler;

import android.os.Handler;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentProcessingView;

import app.core.AppCache;
import app.core.EventLogger;
import app.core.LogLevel;
import app.dispatch.DispatchRunnable;

import app.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentResultCallback implements ResponseCallback {
    public final PaymentActivity activity;

    @Override
    public final void onError(Object obj) {
        ErrorHandler.log(obj);
        // Only JSON error bodies are written to the event log with the order and customer ids;
        // strings and exceptions go to ErrorHandler alone.
        if (obj instanceof JSONObject) {
            JSONObject object = (JSONObject) obj;
            LogLevel level = LogLevel.ERROR;
            PaymentActivity paymentActivity = this.activity;
            EventLogger.log(level, paymentActivity.orderId, paymentActivity.presenter.getCustomerId(), "Card Payment Failed (Reason: " + object + ")");
        }
        this.activity.dismissDialogs();
        this.activity.showRetry();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.dismissDialogs();
        Object error;
        if (obj instanceof JSONObject) {
            try {
                JSONObject object = (JSONObject) obj;
                // getBoolean throws JSONException when the key is missing or is not a boolean;
                // that exception is caught below and reported as the error.
                if (object.getBoolean("is-approved")) {
                    PaymentActivity paymentActivity = this.activity;
                    PaymentProcessingView processingView = paymentActivity.paymentDialog;
                    // When a processing view is open, it takes over the approved reply, and the
                    // activity's own approval steps are skipped.
                    if (processingView != null) {
                        processingView.onPaymentApproved(object);
                        return;
                    }
                    paymentActivity.onCardPaymentApproved(paymentActivity.orderId);
                    // The follow-up runnable runs 400 ms later on the current thread's looper,
                    // after the approval has been recorded.
                    new Handler().postDelayed(new DispatchRunnable(paymentActivity, object, 18), 400L);
                    return;
                }
                onError(AppCache.getInstance().translate("card_payment_failed_pay_with_cash"));
                return;
            } catch (JSONException e) {
                error = e;
                e.printStackTrace();
            }
        } else {
            this.activity.dismissDialogs();
            error = AppCache.getInstance().translate("card_payment_failed_pay_with_cash");
        }
        onError(error);
    }

    public PaymentResultCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }
}
