package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.peldalio.sdk.android.model.IntentDetails;

import app.core.AppLogger;

/** Shared Activity Result callbacks of screens that start the PeldaLio payment form. */
public final class ResultCallbacks {

    /** Logs how the PeldaLio form ended; a null result (no answer from the form) is ignored. */
    public static final ActivityResultCallback<IntentDetails> INTENT_RESULT_CALLBACK = details -> {
        if (details != null) {
            AppLogger.info("PeldaLio intent result: " + details.getState());
        }
    };

    private ResultCallbacks() {
    }
}
