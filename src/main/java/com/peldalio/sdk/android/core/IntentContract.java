/*
 * Turns an (intent ID, intent type, result type) triple into an Intent for the payment or payout
 * screen, and reads an IntentDetails back from that activity's result.
 */
package com.peldalio.sdk.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.contract.ActivityResultContract;

import com.peldalio.sdk.android.common.IntentType;
import com.peldalio.sdk.android.model.IntentDetails;
import com.peldalio.sdk.android.payment.PaymentActivity;
import com.peldalio.sdk.android.payout.PayoutActivity;
import com.peldalio.sdk.android.result.ResultType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntentContract
        extends ActivityResultContract<Triple<String, ? extends IntentType, ? extends ResultType>, IntentDetails> {
    /**
     * The ID and result type travel as the INTENT_ID and RESULT_TYPE extras; the intent type is
     * used only to choose the activity class.
     */
    @Override
    @NotNull
    public Intent createIntent(@NotNull Context context,
            @NotNull Triple<String, ? extends IntentType, ? extends ResultType> input) {
        Class<? extends Activity> activityClass = getActivityClass(input.getSecond());
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("INTENT_ID", input.getFirst());
        intent.putExtra("RESULT_TYPE", input.getThird());
        return intent;
    }

    private Class<? extends Activity> getActivityClass(IntentType intentType) {
        switch (intentType) {
            case Payment:
                return PaymentActivity.class;
            case Payout:
                return PayoutActivity.class;
            default:
                // Only Payment and Payout are mapped; any other value throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    @Nullable
    public IntentDetails parseResult(int resultCode, @Nullable Intent intent) {
        BaseBundle extras;
        // Yields null when there is no Intent, no extras bundle, or no RESULT entry.
        Object extra = intent != null && (extras = intent.getExtras()) != null ? extras.get("RESULT") : null;
        // A RESULT extra that is not an IntentDetails makes this cast throw ClassCastException; a
        // result code other than RESULT_OK discards even a valid result.
        IntentDetails result = (IntentDetails) extra;
        return resultCode == Activity.RESULT_OK && result != null ? result : null;
    }
}
