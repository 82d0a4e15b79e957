package com.peldalio.sdk.android.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the result screen shows: success, failure, actions left to the customer, or unknown. */
sealed class ResultStatus : Parcelable {
    @Parcelize
    object Success : ResultStatus()

    @Parcelize
    object Failed : ResultStatus()

    @Parcelize
    data class RequireExtraActions(val actions: List<String>) : ResultStatus()

    @Parcelize
    object Unknown : ResultStatus()
}
