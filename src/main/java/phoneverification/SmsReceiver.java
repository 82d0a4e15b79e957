package phoneverification;

import android.content.Intent;

/**
 * The SMS-retrieved receiver of the code screen: the same as {@link sms.SmsReceiver}, reporting to
 * a listener of its own (onIntent with the consent intent, onReset on timeout).
 */
public final class SmsReceiver extends sms.SmsReceiver {

    public interface Listener {
        void onIntent(Intent intent);

        void onReset();
    }

    public Listener listener;

    @Override
    protected void received(Intent consent) {
        if (listener != null) {
            listener.onIntent(consent);
        }
    }

    @Override
    protected void timedOut() {
        if (listener != null) {
            listener.onReset();
        }
    }
}
