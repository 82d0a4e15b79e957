package com.peldalio.sdk.android.result

import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What the result screen details: the intent, its amount and currency, the transaction's date, id
 * and method, the method's icons and the merchant's branding.
 */
@Parcelize
@Serializable
data class IntentResult(
    val id: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val date: String? = null,
    val transactionId: String? = null,
    val methodName: String? = null,
    val methodIcons: List<String>? = null,
    val brandSettings: BrandSettings? = null,
) : Parcelable
