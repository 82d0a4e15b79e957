/*
 * Holds an optional card verification value, which defaults to null when not supplied.
 */
package com.peldalio.shared.datasource.network.model.common

import androidx.annotation.Keep

@Keep
data class MethodMetaData(
    val cvv: String? = null
)
