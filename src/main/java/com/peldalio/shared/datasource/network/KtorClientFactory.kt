/*
 * Builds a Ktor HttpClient on the OkHttp engine with optional full logging, a per-request SDK
 * version setting, JSON content negotiation and custom error handling. Responses with status 300
 * or higher are saved, then thrown as Ktor response exceptions by the validator. The exception
 * handler reads that saved body again, tries to decode it as NetworkApiErrorResponseModel, and
 * throws whatever NetworkErrorMapper builds from it. Because the handler re-reads the body, the
 * validator must save the call first.
 */
package com.peldalio.shared.datasource.network

import com.peldalio.shared.errorhandling.NetworkApiErrorResponseModel
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.call.save
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.DefaultJson
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

class KtorClientFactory {
    fun build(
        enableLogs: Boolean,
        sdkVersion: String,
    ): HttpClient {
        // Unknown keys are ignored, so server error bodies with extra fields still decode; the
        // same instance decodes error bodies in the exception handler below.
        val jsonSerializer = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            allowStructuredMapKeys = true
            prettyPrint = false
            useArrayPolymorphism = false
        }

        return HttpClient(OkHttp) {
            if (enableLogs) {
                install(Logging) {
                    level = LogLevel.ALL
                }
            }
            install(
                plugin = DefaultRequest.Plugin,
                configure = {
                    handleSdkVersionHeaderHeader("android@$sdkVersion")
                },
            )
            install(ContentNegotiation) {
                json(
                    json = jsonSerializer,
                    contentType = ContentType.Application.Json,
                )
            }
            install(ContentNegotiation) {
                json(
                    json = DefaultJson,
                    contentType = ContentType.Application.Json,
                )
            }
            HttpResponseValidator {
                validateResponse { received ->
                    val it = if (received.status.value >= 300) received.call.save().response else received
                    // The status picks the exception type: 302 gives RedirectResponseException,
                    // 404 gives ClientRequestException, 503 gives ServerResponseException, and 204
                    // throws nothing.
                    when (it.status.value) {
                        in 300..399 -> throw RedirectResponseException(
                            response = it,
                            cachedResponseText = it.bodyAsText(),
                        )

                        in 400..499 -> throw ClientRequestException(
                            response = it,
                            cachedResponseText = it.bodyAsText(),
                        )

                        in 500..599 -> throw ServerResponseException(
                            response = it,
                            cachedResponseText = it.bodyAsText(),
                        )

                        // Codes below 300 pass; only codes of 600 and above fail here
                        else -> if (it.status.value >= 600) {
                            throw ResponseException(
                                response = it,
                                cachedResponseText = it.bodyAsText(),
                            )
                        }
                    }
                }
                // Only ResponseException causes are mapped; other failures, such as connection
                // errors, pass through this handler unchanged.
                handleResponseExceptionWithRequest { cause, request ->
                    if (cause is ResponseException) {
                        // The saved bytes are decoded as UTF-8 so that a body which fails JSON
                        // parsing still has text to work with.
                        val responseBody = cause.response.body<ByteArray>(
                            typeInfo = typeInfo<ByteArray>(),
                        ).decodeToString()
                        // A body that is not JSON matching NetworkApiErrorResponseModel decodes to
                        // null, so the error is still mapped, without server code, message or
                        // extras.
                        val body = runCatching {
                            jsonSerializer.decodeFromString<NetworkApiErrorResponseModel>(
                                string = responseBody,
                            )
                        }.getOrNull()
                        // Each object in the errors list becomes its string values joined with ",
                        // ". For example, {"field":"email","reason":"missing","n":3} becomes
                        // "email, missing". Elements that are not objects are dropped, while an
                        // object with no string values still adds an empty string.
                        throw NetworkErrorMapper().mapServerError(
                            code = body?.error?.code,
                            message = body?.error?.message,
                            extras = (body?.error?.errors ?: emptyList()).map { element ->
                                if (element is JsonObject) {
                                    element.entries.map { (_, value) ->
                                        if (value is JsonPrimitive && value.jsonPrimitive.isString) {
                                            value.jsonPrimitive.content
                                        } else {
                                            null
                                        }
                                    }.filterNotNull().joinToString()
                                } else {
                                    null
                                }
                            }.filterNotNull(),
                            exception = cause,
                        )
                    }
                }
            }
        }
    }
}
