package com.peldalio.shared.datasource.network.model

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Parcels a JSON object as its text (null stays null). */
object JsonObjectParceler : Parceler<JsonObject?> {
    override fun create(parcel: Parcel): JsonObject? =
        parcel.readString()?.let { Json.decodeFromString(JsonObject.serializer(), it) }

    override fun JsonObject?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.let { Json.encodeToString(JsonObject.serializer(), it) })
    }
}

/** Parcels a list of JSON values as the text of a JSON array (null stays null). */
object JsonElementListParceler : Parceler<List<JsonElement>?> {
    private val serializer = ListSerializer(JsonElement.serializer())

    override fun create(parcel: Parcel): List<JsonElement>? =
        parcel.readString()?.let { Json.decodeFromString(serializer, it) }

    override fun List<JsonElement>?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.let { Json.encodeToString(serializer, it) })
    }
}
