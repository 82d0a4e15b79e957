package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives Play services' SMS-retrieved broadcast of the SMS User Consent API: on success hands
 * the consent intent (which asks the user to share the message) to the listener, on timeout says
 * so.
 */
public class SmsReceiver extends BroadcastReceiver {

    /** What the receiver reports. */
    public interface Listener {
        /** The consent intent to launch; its result holds the message. */
        void onSmsReceived(Intent intent);

        void onTimeout();
    }

    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) {
            return;
        }
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent consent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            if (consent != null) {
                received(consent);
            }
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            timedOut();
        }
    }

    /** Hands the consent intent on. */
    protected void received(Intent consent) {
        if (listener != null) {
            listener.onSmsReceived(consent);
        }
    }

    protected void timedOut() {
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
