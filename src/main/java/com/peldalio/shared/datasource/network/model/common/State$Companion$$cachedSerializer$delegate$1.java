/*
 * Creates the kotlinx.serialization enum serializer for State on the first request from State's
 * lazy cache. It uses the seven constant names as serial names, not the camel-case state strings,
 * and attaches no per-constant annotations.
 */
package com.peldalio.shared.datasource.network.model.common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.EnumsKt;

final class State$Companion$$cachedSerializer$delegate$1 extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final State$Companion$$cachedSerializer$delegate$1 INSTANCE = new State$Companion$$cachedSerializer$delegate$1();

    public State$Companion$$cachedSerializer$delegate$1() {
        super(0);
    }

    @Override
    @NotNull
    public final KSerializer<Object> invoke() {
        // Names are paired with State.values() by position, so adding or reordering a constant
        // needs the same change here.
        return (KSerializer) EnumsKt.createMarkedEnumSerializer("com.peldalio.shared.datasource.network.model.common.State", State.values(), new String[]{"METHOD_SELECTION", "INTENT_FORM", "INTENT_PROCESSED", "TRANSACTION_WAITING_USER_ACTION", "TRANSACTION_FAILED", "EXPIRED", "CLOSED"}, new Annotation[][]{null, null, null, null, null, null, null});
    }
}
