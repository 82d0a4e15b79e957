package com.peldalio.shared.util

import com.peldalio.shared.domain.extensions.CommonExtensionsKt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Turns server JSON fragments into the plain strings the SDK's public models carry.
 */
object PeldaLioUtils {
    /** The object as compact JSON text. */
    fun convertToString(value: JsonObject): String = Json.encodeToString(JsonObject.serializer(), value)

    /** The string messages found in the list (see CommonExtensionsKt.toStringContent). */
    fun convertToStringList(value: List<JsonElement>): List<String> = CommonExtensionsKt.toStringContent(value)
}
