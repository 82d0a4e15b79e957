/*
 * Pairs intent methods with intent details in one serializable value. Either one may be null.
 */
package com.peldalio.sdk.android.model

import com.peldalio.shared.datasource.network.model.payment.methods.IntentMethods
import kotlinx.serialization.Serializable

@Serializable
data class IntentMethodsResult(
    val intentMethods: IntentMethods? = null,
    val intentDetails: IntentDetails? = null
)
