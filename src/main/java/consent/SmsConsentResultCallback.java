package consent;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.ixravel.auth.views.GuestFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppCache;

/**
 * Result of the SMS User Consent prompt on the guest screen: takes the last run of otp-length
 * digits from the shared message and puts it in the open code dialog. kind tells which screen
 * registered it (12: the guest screen).
 */
public final class SmsConsentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final GuestFragment fragment;
    public final int kind;

    public SmsConsentResultCallback(GuestFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result != null ? result.getData() : null;
        if (result == null || result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null) {
            return;
        }
        int length = AppCache.getInstance().getConfig().getOtpLength();
        Matcher matcher = Pattern.compile("\\b\\d{" + length + "}\\b").matcher(message);
        String code = "";
        while (matcher.find()) {
            code = matcher.group(0);
        }
        if (fragment.verifyCodeDialogFragment != null) {
            fragment.verifyCodeDialogFragment.setVerificationCode(code);
        }
        if (fragment.codeDialogFragment != null) {
            fragment.codeDialogFragment.setVerificationCode(code);
        }
    }
}
