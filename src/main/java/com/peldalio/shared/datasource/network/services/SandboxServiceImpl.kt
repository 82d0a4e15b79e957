/*
 * Fetches the sandbox demo intents with a GET request that is authorized by a bearer access token,
 * and decodes the reply as a DemoIntentResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.util.Environment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

class SandboxServiceImpl(
    private val environment: Environment,
    private val httpClient: HttpClient,
) : SandboxService {

    override suspend fun getDemoIntents(accessToken: String): DemoIntentResponse {
        val response: HttpResponse = httpClient.request {
            method = HttpMethod.Get
            // The caller supplies the token on each call; it is sent as "Bearer <token>".
            header("Authorization", "Bearer $accessToken")
            // As with login, baseUrl needs a trailing slash before "d/sandbox/demo-intents/".
            url("${environment.baseUrl}d/sandbox/demo-intents/")
        }
        // A reply that cannot be decoded into DemoIntentResponse makes body() throw.
        return response.body()
    }
}
