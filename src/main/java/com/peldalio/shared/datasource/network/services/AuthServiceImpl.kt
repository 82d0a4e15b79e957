/*
 * Sends a login request for an email and password as a JSON POST through the injected Ktor client.
 * It returns the reply decoded as an AuthResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.datasource.network.model.auth.LoginRequest
import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.util.Environment
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

class AuthServiceImpl(
    private val environment: Environment,
    private val httpClient: HttpClient,
) : AuthService {
    override suspend fun login(email: String, password: String): AuthResponse {
        val response: HttpResponse = httpClient.request {
            method = HttpMethod.Post
            header("Content-Type", "application/json")
            // The LoginRequest object becomes the JSON body through the client's serialization,
            // which matches the Content-Type header set above.
            setBody(LoginRequest(email, password))
            // The path is appended directly, so baseUrl must end with a slash: a base ending in
            // "api/" gives "api/users/login/".
            url("${environment.baseUrl}users/login/")
        }
        // body() decodes the reply into AuthResponse and throws if it cannot be decoded.
        return response.body()
    }
}
