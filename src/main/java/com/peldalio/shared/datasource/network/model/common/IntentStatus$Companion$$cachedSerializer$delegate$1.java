/*
 * Supplies the kotlinx.serialization enum serializer for IntentStatus when IntentStatus's lazy
 * cache first asks for it. Its serial names are the constant names, not the lowercase status
 * strings, and the null annotation rows attach no per-constant annotations.
 */
package com.peldalio.shared.datasource.network.model.common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.EnumsKt;

final class IntentStatus$Companion$$cachedSerializer$delegate$1 extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final IntentStatus$Companion$$cachedSerializer$delegate$1 INSTANCE = new IntentStatus$Companion$$cachedSerializer$delegate$1();

    public IntentStatus$Companion$$cachedSerializer$delegate$1() {
        super(0);
    }

    @Override
    @NotNull
    public final KSerializer<Object> invoke() {
        // The four names are paired with IntentStatus.values() by position, so their order must
        // match the enum's.
        return (KSerializer) EnumsKt.createMarkedEnumSerializer("com.peldalio.shared.datasource.network.model.common.IntentStatus", IntentStatus.values(), new String[]{"PROCESSED", "UNPROCESSED", "TIME_EXPIRED", "CLOSED"}, new Annotation[][]{null, null, null, null});
    }
}
