package callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failure to start the SMS User Consent request; the code can still be typed by hand.
 */
public final class StartConsentFailureHandler implements OnFailureListener {
    public static final StartConsentFailureHandler INSTANCE = new StartConsentFailureHandler();

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("SmsConsent", "SMS user consent could not start", e);
    }
}
