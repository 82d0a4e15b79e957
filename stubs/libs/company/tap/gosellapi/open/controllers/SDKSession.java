// Stand-in for goSell SDK's SDKSession (the real library is not served here): only the members the app calls.
// start() charges the amount at the Tap gateway named by the system property tap.api.url (the payment-gateway
// stand-in), which declines unless a test approves; without that property no gateway is reachable and the
// payment fails.
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;

public class SDKSession {
    private SessionDelegate delegate;
    /**
     * The customer, allowSaveCard, requires3DSecure, transactionMode and dataSourceReady values
     * are stored by their setters but never read, so in this stub they change nothing about the
     * charge.
     */
    private boolean dataSourceReady;
    private TapCurrency currency;
    private Customer customer;
    private BigDecimal amount;
    private Reference reference;
    private boolean allowSaveCard;
    private boolean requires3DSecure;
    private TransactionMode transactionMode;
    private String postURL;

    public SDKSession() {
    }

    public void addSessionDelegate(SessionDelegate sessionDelegate) {
        this.delegate = sessionDelegate;
    }

    public void instantiatePaymentDataSource() {
        this.dataSourceReady = true;
    }

    public void setTransactionCurrency(TapCurrency tapCurrency) {
        this.currency = tapCurrency;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPaymentReference(Reference paymentReference) {
        this.reference = paymentReference;
    }

    public void isUserAllowedToSaveCard(boolean saveCardStatus) {
        this.allowSaveCard = saveCardStatus;
    }

    public void isRequires3DSecure(boolean is3DSecure) {
        this.requires3DSecure = is3DSecure;
    }

    public void setTransactionMode(TransactionMode mode) {
        this.transactionMode = mode;
    }

    public void setPostURL(String url) {
        this.postURL = url;
    }

    /**
     * Unlike goSell, whose start opens the SDK's own checkout screen for card entry, this stub
     * shows no screen. It posts the charge itself on a background thread, then on the main thread
     * calls only sessionIsStarting, followed by paymentSucceed or paymentFailed.
     */
    public void start(Activity activity) {
        final SessionDelegate target = delegate;
        if (target == null) {
            return;
        }
        final String gateway = System.getProperty("tap.api.url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Charge charge = gateway == null ? null : charge(gateway);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.sessionIsStarting();
                        if (charge != null && "CAPTURED".equals(charge.getStatus())) {
                            target.paymentSucceed(charge);
                        } else {
                            target.paymentFailed(charge);
                        }
                    }
                });
            }
        }).start();
    }

    /** Posts the charge to the gateway; null when the gateway cannot be reached or refuses it. */
    private Charge charge(String gateway) {
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            body.put("amount", amount == null ? 0 : amount.doubleValue());
            body.put("currency", currency == null ? "" : currency.getIsoCode());
            body.put("reference", reference == null ? "" : reference.getOrder());
            body.put("post_url", postURL == null ? "" : postURL);
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(gateway + "charges").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return null;
            }
            String answer;
            try (java.io.InputStream in = connection.getInputStream()) {
                answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            org.json.JSONObject json = new org.json.JSONObject(answer);
            return new Charge(json.getString("id"), json.getString("status"));
        } catch (Exception e) {
            return null;
        }
    }
}
