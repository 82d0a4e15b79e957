/*
 * Runs a code-and-redeem flow for paying with points. onCreate reads the extras and calls
 * requestOtp straight away. That response sets availableAmount and fills the amount box with the
 * smaller of the available amount and the order total. Verify calls redeem, which sends the typed
 * code and the amount, capped at the total. On success it hands the transaction back as the result
 * and finishes; on any failure it shows an alert and stays open. Each request shows a loading
 * dialog, and every callback dismisses it.
 */
package com.ixravel.mukafaa_otp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import api.OrderApi;
import app.core.AppCache;
import app.core.ErrorHandler;
import app.core.PriceFormatter2;
import app.listeners2.SwitchingClickListener;
import app.network.ResponseCallback;

import com.ixravel.base.BaseActivity;
import com.tazaj.tazaapp.R;

import org.json.JSONObject;

/**
 * Pays part or all of the order with Al Rajhi Mokafa'a points. On start it asks for a one-time
 * code for the mobile number of extra "number"; the customer types the code and the amount (at
 * most the order total of extra "total" and the available points), and the redemption's
 * transaction is returned as extras "transaction_id" and "alrajhi_amount" with RESULT_OK.
 */
public class MukafaaOTPActivity extends BaseActivity {

    public ImageButton back;
    public TextView title;
    public TextView message;
    public EditText otpInput;
    public EditText amountInput;
    public Button verify;
    public TextView resend;

    public String number;
    public double total;
    /**
     * This stays 0 until the first code response arrives, and stays 0 if that response has no
     * "available-amount".
     */
    public double availableAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mukafaa_otp);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        otpInput = findViewById(R.id.otp_input);
        amountInput = findViewById(R.id.amount_input);
        verify = findViewById(R.id.verify);
        resend = findViewById(R.id.resend);

        number = getIntent().getStringExtra("number");
        // A missing or unreadable total becomes 0. The amount is then capped at 0, so redeem
        // always stops at the "enter the code and the amount" alert.
        total = parseAmount(getIntent().getStringExtra("total"));

        title.setText(AppCache.getInstance().translateWithFallback("mukafaa_otp_title", "Mokafa'a Points"));
        verify.setText(AppCache.getInstance().translateWithFallback("verify_caps", "VERIFY"));
        resend.setText(AppCache.getInstance().translateWithFallback("resend_code", "Resend code"));
        back.setOnClickListener(new SwitchingClickListener(this, 11));
        // Resending runs the whole request again, which refreshes availableAmount and overwrites
        // whatever amount was typed.
        resend.setOnClickListener(v -> requestOtp());
        verify.setOnClickListener(v -> redeem());
        requestOtp();
    }

    /** Asks for a code; the answer tells how much the number's points are worth. */
    public void requestOtp() {
        showLoadingDialog();
        OrderApi.getInstance().requestMukafaaOtp(number, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissDialogs();
                JSONObject body = asJson(data).optJSONObject("data");
                // A missing "data" object or a missing field both give 0.
                availableAmount = body == null ? 0 : body.optDouble("available-amount", 0);
                // For example, 50 available and a total of 30 fill in 30.
                double amount = Math.min(availableAmount, total);
                message.setText(AppCache.getInstance()
                        .translateWithFallback("mukafaa_otp_sent", "A code was sent to (x). Available: (y)")
                        .replace("(x)", PriceFormatter2.localizeDigits(number))
                        .replace("(y)", PriceFormatter2.formatPrice(availableAmount).toString()));
                amountInput.setText(PriceFormatter2.formatNumber(amount));
            }

            @Override
            public void onError(Object error) {
                dismissDialogs();
                showAlertDialog("", ErrorHandler.getErrorMessage(error, null,
                        AppCache.getInstance().translateWithFallback("mukafaa_otp_failed", "The code could not be sent.")));
            }
        });
    }

    /** Redeems the typed amount with the typed code and returns the transaction to checkout. */
    public void redeem() {
        // The code is trimmed and passed through normalizeNumber before the empty check.
        String otp = PriceFormatter2.normalizeNumber(otpInput.getText().toString().trim());
        // The typed amount is capped only at the total; for example, 40 typed with a total of 30
        // sends 30. Text that cannot be read as a number becomes 0.
        double amount = Math.min(parseAmount(amountInput.getText().toString()), total);
        // An empty code, or an amount of zero or less, stops here without any request.
        if (otp.isEmpty() || amount <= 0) {
            showAlertDialog("", AppCache.getInstance().translateWithFallback("mukafaa_otp_required", "Please enter the code and the amount."));
            return;
        }
        showLoadingDialog();
        OrderApi.getInstance().redeemMukafaa(number, otp, amount, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissDialogs();
                JSONObject body = asJson(data).optJSONObject("data");
                // A success response with no "data" object is handled as a failure, so the
                // redeem-failed alert is shown.
                if (body == null) {
                    onError(data);
                    return;
                }
                Intent result = new Intent();
                result.putExtra("transaction_id", body.optString("transaction_id"));
                // The amount comes from the response when present, otherwise the amount that was
                // sent. It is passed as a string, like the total extra.
                result.putExtra("alrajhi_amount", String.valueOf(body.optDouble("amount", amount)));
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onError(Object error) {
                dismissDialogs();
                showAlertDialog("", ErrorHandler.getErrorMessage(error, null,
                        AppCache.getInstance().translateWithFallback("mukafaa_redeem_failed", "The points could not be redeemed.")));
            }
        });
    }

    /**
     * Accepts a JSONObject as it is, or anything whose string form parses as JSON. Anything else
     * gives an empty object, so later optJSONObject calls return null and the callers' null checks
     * apply.
     */
    private static JSONObject asJson(Object data) {
        try {
            return data instanceof JSONObject ? (JSONObject) data : new JSONObject(String.valueOf(data));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static double parseAmount(String text) {
        try {
            // Null becomes an empty string. The text goes through stripAmountFormatting and has
            // its commas removed, so "1,234.50" becomes 1234.5 once any other formatting is
            // stripped. Anything that still fails to parse, including an empty string, returns 0.
            return Double.parseDouble(PriceFormatter2.stripAmountFormatting(text == null ? "" : text).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
