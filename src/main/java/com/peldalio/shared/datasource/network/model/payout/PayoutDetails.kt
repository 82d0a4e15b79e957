package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A payout intent as the server answers it; like PaymentIntentData, the data key must be present.
 */
@Parcelize
@Serializable
data class PayoutDetails(
    val data: PayoutData?,
    val status: Status? = null,
) : Parcelable
