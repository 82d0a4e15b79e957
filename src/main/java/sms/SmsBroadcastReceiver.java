package sms;

import android.content.Intent;

/**
 * The SMS-retrieved receiver of the guest screen: the same as {@link SmsReceiver}, reporting to a
 * listener of its own (onSuccess with the consent intent, onFailure on timeout).
 */
public final class SmsBroadcastReceiver extends SmsReceiver {

    public interface Listener {
        void onSuccess(Intent intent);

        void onFailure();
    }

    public Listener listener;

    @Override
    protected void received(Intent consent) {
        if (listener != null) {
            listener.onSuccess(consent);
        }
    }

    @Override
    protected void timedOut() {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
