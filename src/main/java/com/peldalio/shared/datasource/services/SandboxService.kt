/*
 * Fetches the sandbox's demo intents, grouped by kind, for a token.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse

interface SandboxService {

    suspend fun getDemoIntents(token: String): DemoIntentResponse
}
