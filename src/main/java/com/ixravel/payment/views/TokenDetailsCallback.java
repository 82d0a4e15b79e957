/*
 * Connects the save-card dialog to payment submission: when the dialog reports the token ready, it
 * dismisses the activity's saveCardDialog and submits the stored token for the callback's orderId
 * through PaymentActivity.submitTokenPayment.
 */
package com.ixravel.payment.views;

import com.checkout.tokenization.model.TokenDetails;

import britevia.SaveCardDialogFragment;

public final class TokenDetailsCallback implements SaveCardDialogFragment.SaveCardDialogListener {

    public final PaymentActivity.DialogCallback activityCallback;
    public final TokenDetails tokenDetails;

    public TokenDetailsCallback(final PaymentActivity.DialogCallback activityCallback, final TokenDetails tokenDetails) {
        this.activityCallback = activityCallback;
        this.tokenDetails = tokenDetails;
    }

    @Override
    public void onTokenReady() {
        // dismissAllowingStateLoss does not throw if the activity state was already saved when the
        // callback arrives.
        activityCallback.activity.saveCardDialog.dismissAllowingStateLoss();
        PaymentActivity.submitTokenPayment(activityCallback.activity, tokenDetails.getToken(), null, false, activityCallback.orderId);
    }
}
