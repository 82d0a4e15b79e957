/*
 * Each constant bundles the string ids for its success, failed, unknown and pending texts and the
 * pending hint. All three share the same peldalio_pending_hint.
 */
package com.peldalio.sdk.android.result

import androidx.annotation.StringRes
import com.peldalio.sdk.android.R

/** The kind of intent a result screen is about, with its texts. */
enum class ResultIntentType(
    @StringRes val successMessage: Int,
    @StringRes val failedMessage: Int,
    @StringRes val unknownMessage: Int,
    @StringRes val pendingMessage: Int,
    @StringRes val pendingHint: Int,
) {
    /**
     * Arguments must follow the constructor order: success, failed, unknown, pending, hint. The
     * ids are all plain ints, so a swap still compiles.
     */
    Payment(
        R.string.peldalio_payment_success,
        R.string.peldalio_payment_failed,
        R.string.peldalio_payment_unknown,
        R.string.peldalio_payment_pending,
        R.string.peldalio_pending_hint,
    ),
    Payout(
        R.string.peldalio_payout_success,
        R.string.peldalio_payout_failed,
        R.string.peldalio_payout_unknown,
        R.string.peldalio_payout_pending,
        R.string.peldalio_pending_hint,
    ),
    Cards(
        R.string.peldalio_card_success,
        R.string.peldalio_card_failed,
        R.string.peldalio_card_unknown,
        R.string.peldalio_card_pending,
        R.string.peldalio_pending_hint,
    ),
}
