/*
 * Stateless singleton that serializes card and intent results to JSON strings using
 * kotlinx.serialization's default Json configuration.
 */
package com.peldalio.sdk.android.core;

import com.peldalio.sdk.android.card.CardResult;
import com.peldalio.sdk.android.result.IntentResult;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

import org.jetbrains.annotations.NotNull;

public final class PeldaLioUtils {
    @NotNull
    public static final PeldaLioUtils INSTANCE = new PeldaLioUtils();

    private PeldaLioUtils() {}

    @NotNull
    public final String convertCardResultToJson(@NotNull CardResult value) {
        Json.Default json = Json.Default;
        // The serializer is resolved at runtime from the CardResult type and the default module,
        // so the type must have a serializer or this lookup throws.
        return json.encodeToString(
                SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(CardResult.class)), value);
    }

    @NotNull
    public final String convertIntentResultToJson(@NotNull IntentResult value) {
        Json.Default json = Json.Default;
        return json.encodeToString(
                SerializersKt.serializer(json.getSerializersModule(), Reflection.typeOf(IntentResult.class)), value);
    }
}
