/*
 * Optional Status wrapper, decoded by kotlinx.serialization and parcelable; a missing status field
 * decodes to null.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StatusResponse(
    val status: Status? = null
): Parcelable
