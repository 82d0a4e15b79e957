package com.ixravel.payment.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.checkout.tokenization.model.TokenDetails;
import com.tazaj.tazaapp.R;

import org.json.JSONObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.core.AppCache;
import britevia.SaveCardDialogFragment;

/**
 * The new-card payment form of the checkout / foodics-online gateways, and the processing state
 * of the card payment. The card number typed here is turned into a token by the card gateway, as
 * Checkout Frames does (POST tokens at the setting checkout.api.url; without it the card can't be
 * tokenized); the save-card dialog then asks whether to keep the card, and its answer sends the
 * token with the order (PaymentActivity.submitTokenPayment); the backend charges it and answers
 * whether the payment was approved.
 */
public final class PaymentProcessingView extends DialogFragment {

    /** What the form pays for: the order id travels as the listener's title. */
    public interface PaymentProgressListener {
    }

    public PaymentActivity activity;
    public PaymentProgressListener listener;
    public TextView status;

    public PaymentProcessingView() {
    }

    public PaymentProcessingView(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PaymentActivity) {
            activity = (PaymentActivity) context;
        }
    }

    /** The order the form pays for. */
    public String getOrderId() {
        return listener instanceof DialogCallback ? ((DialogCallback) listener).title : activity.orderId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_processing, container, false);
        status = view.findViewById(R.id.payment_processing_status);
        EditText number = view.findViewById(R.id.payment_card_number);
        Button pay = view.findViewById(R.id.payment_pay);
        status.setText(AppCache.getInstance().translateWithFallback("enter_card_details", "Enter your card details"));
        pay.setText(AppCache.getInstance().translateWithFallback("pay", "Pay"));
        pay.setOnClickListener(v -> {
            String digits = number.getText().toString().replaceAll("\\D", "");
            if (digits.length() < 12) {
                status.setText(AppCache.getInstance().translateWithFallback("card_number_invalid", "Card number is not valid"));
                return;
            }
            status.setText(AppCache.getInstance().translateWithFallback("processing_payment", "Processing payment..."));
            pay.setEnabled(false);
            tokenize(digits, pay);
        });
        return view;
    }

    /** Asks the card gateway for the card's token, then offers to save the card. */
    private void tokenize(String digits, Button pay) {
        String gateway = System.getProperty("checkout.api.url");
        JsonObject card = new JsonObject();
        card.addProperty("type", "card");
        card.addProperty("number", digits);
        new Thread(() -> {
            String token = null;
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(gateway + "tokens")
                    .post(RequestBody.create(MediaType.parse("application/json"), card.toString())).build()).execute()) {
                if (response.isSuccessful()) {
                    token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tokenized = token;
            activity.runOnUiThread(() -> {
                if (tokenized == null) {
                    status.setText(AppCache.getInstance().translateWithFallback("card_failed", "Card payment failed"));
                    pay.setEnabled(true);
                    return;
                }
                SaveCardDialogFragment saveCard = new SaveCardDialogFragment();
                saveCard.listener = new TokenDetailsCallback(new PaymentActivity.DialogCallback(activity, getOrderId(), null),
                        new TokenDetails(tokenized));
                activity.saveCardDialog = saveCard;
                saveCard.show(activity.getSupportFragmentManager(), SaveCardDialogFragment.class.getSimpleName());
            });
        }).start();
    }

    /** The backend approved the payment: the order is complete. */
    public void onPaymentApproved(JSONObject result) {
        dismissAllowingStateLoss();
        activity.presenter.hideLoading();
    }

    /** Shows the backend's payment outcome. */
    public void onPaymentResult(JSONObject result) {
        if (status != null) {
            status.setText(result.optBoolean("is-approved")
                    ? AppCache.getInstance().translateWithFallback("payment_successful", "Payment successful")
                    : AppCache.getInstance().translateWithFallback("card_failed", "Card payment failed"));
        }
    }
}
