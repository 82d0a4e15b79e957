package com.peldalio.shared.datasource.network.model.sandbox

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable

/**
 * The sandbox's demo intents, grouped by kind.
 */
@Serializable
data class DemoIntentResponse(
    val data: DemoIntentData? = null,
    val status: Status? = null,
)
