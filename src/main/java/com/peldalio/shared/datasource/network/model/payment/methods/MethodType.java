/*
 * Lists the kinds of payment and payout method the checkout offers, each holding a camelCase type
 * string. Companion.from maps that string back to a constant, and serializer() hands out a kotlinx
 * serializer that is built lazily on first call. The Parcelable pair writes and reads the
 * constant's name. The type string, the enum name and the snake_case serial names are three
 * separate forms, so each path must be fed its own form.
 */
package com.peldalio.shared.datasource.network.model.payment.methods;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
public enum MethodType implements Parcelable {
    /**
     * The type values are the only strings from() matches: "savedCard" gives SAVE_CARD, while
     * "SAVE_CARD" or "saved_card" falls back to PAYMENT_METHOD.
     */
    EXPRESS_METHOD("expressMethod"),
    CUSTOMER_BALANCE("customerBalance"),
    SAVE_CARD("savedCard"),
    PAYMENT_METHOD("paymentMethod"),
    PAYOUT_METHOD("payoutMethod");

    @NotNull
    private final String type;

    @NotNull
    public static final Parcelable.Creator<MethodType> CREATOR = new Creator();

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Built by MethodTypeSerializerDelegate on first use. In PUBLICATION mode racing threads may
     * each build one, but only the first result is kept and returned afterwards.
     */
    @NotNull
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MethodTypeSerializerDelegate.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final Lazy getCachedSerializerDelegate() {
            return MethodType.cachedSerializerDelegate;
        }

        @NotNull
        public final MethodType from(@NotNull String methodName) {
            MethodType methodType;
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            MethodType[] typeArray = MethodType.values();
            int length = typeArray.length;
            int i = 0;
            // Linear scan over values() in declaration order, where the first match wins. Because
            // every type string is distinct, at most one constant can match.
            while (true) {
                if (i >= length) {
                    methodType = null;
                    break;
                }
                MethodType method = typeArray[i];
                if (Intrinsics.areEqual(method.getType(), methodName)) {
                    methodType = method;
                    break;
                }
                i++;
            }
            // Unknown method names fall back to PAYMENT_METHOD
            return methodType == null ? MethodType.PAYMENT_METHOD : methodType;
        }

        @NotNull
        public final KSerializer<MethodType> serializer() {
            return (KSerializer) getCachedSerializerDelegate().getValue();
        }
    }

    MethodType(String str) {
        this.type = str;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the enum name rather than type, so that createFromParcel can restore the constant
        // with valueOf.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<MethodType> {
        @Override
        @NotNull
        public final MethodType createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // valueOf throws if the string read is not an exact constant name, so the parcel must
            // have been written by writeToParcel above.
            return MethodType.valueOf(in.readString());
        }

        @Override
        @NotNull
        public final MethodType[] newArray(int size) {
            return new MethodType[size];
        }
    }
}
