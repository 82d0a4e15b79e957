/*
 * Holds the payout activity's result type, payout intent id and payout status in a ViewModel, so
 * they outlive configuration changes. It has no logic; each nullable field stays null until its
 * setter is called.
 */
package com.peldalio.sdk.android.payout;

import androidx.lifecycle.ViewModel;

import com.peldalio.sdk.android.result.ResultType;
import com.peldalio.shared.datasource.network.model.payout.PayoutData;

import org.jetbrains.annotations.Nullable;

public final class PayoutActivityViewModel extends ViewModel {

    /**
     * Last payout details given to the activity, or null.
     */
    @Nullable
    private PayoutData payoutStatus;

    /**
     * Id of the payout intent being tracked; null until set.
     */
    @Nullable
    private String payoutIntentId;

    @Nullable
    private ResultType resultType;

    public final void setResultType(@Nullable ResultType resultType) {
        this.resultType = resultType;
    }

    @Nullable
    public final ResultType getResultType() {
        return this.resultType;
    }

    public final void setPayoutIntentId(@Nullable String payoutIntentId) {
        this.payoutIntentId = payoutIntentId;
    }

    @Nullable
    public final String getPayoutIntentId() {
        return this.payoutIntentId;
    }

    public final void setPayoutStatus(@Nullable PayoutData payoutStatus) {
        this.payoutStatus = payoutStatus;
    }

    @Nullable
    public final PayoutData getPayoutStatus() {
        return this.payoutStatus;
    }
}
