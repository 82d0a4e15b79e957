/*
 * Supplies the function that MethodType's lazy delegate calls to build its kotlinx enum
 * serializer, giving each constant a snake_case serial name.
 */
package com.peldalio.shared.datasource.network.model.payment.methods;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.internal.EnumsKt;

final class MethodTypeSerializerDelegate extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final MethodTypeSerializerDelegate INSTANCE = new MethodTypeSerializerDelegate();

    public MethodTypeSerializerDelegate() {
        super(0);
    }

    @Override
    @NotNull
    public final KSerializer<Object> invoke() {
        // The names array is positional: index i names values()[i], so EXPRESS_METHOD serializes
        // as "express_method". Reordering the enum constants without reordering this array would
        // pair them wrongly. The null entries mean no constant carries extra annotations.
        return (KSerializer) EnumsKt.createAnnotatedEnumSerializer("com.peldalio.shared.datasource.network.model.payment.methods.MethodType", MethodType.values(), new String[]{"express_method", "customer_balance", "saved_card", "payment_method", "payout_method"}, new Annotation[][]{null, null, null, null, null}, null);
    }
}
