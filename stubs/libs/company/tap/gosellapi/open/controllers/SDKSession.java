// Stand-in for goSell SDK's SDKSession (the real library is not served here): only the members the app calls.
// No payment server is reachable from this stand-in, so start() always reports the payment as failed.
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;

public class SDKSession {
    private SessionDelegate delegate;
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

    public void start(Activity activity) {
        final SessionDelegate target = delegate;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.sessionIsStarting();
                target.paymentFailed(null);
            }
        });
    }
}
