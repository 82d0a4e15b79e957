/*
 * Bundles optional intent data into one value that kotlinx.serialization can encode and decode,
 * and that Android can pass between components as a Parcelable.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.State
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent. Only selectedMethod reads from a key
 * with a different name, selected_method.
 */
@Parcelize
@Serializable
data class IntentDetails(
    @SerialName("selected_method")
    val selectedMethod: String? = null,
    val intent: IntentData? = null,
    val walletBalance: Double? = null,
    val transaction: TransactionData? = null,
    val redirect: RedirectData? = null,
    val state: State? = null
): Parcelable
