package tasks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failure of the SMS User Consent request made for the verify-code dialog; the code can
 * still be typed by hand.
 */
public final class ConsentResultFailureHandler implements OnFailureListener {
    public static final ConsentResultFailureHandler INSTANCE = new ConsentResultFailureHandler();

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("SmsConsent", "SMS user consent failed", e);
    }
}
