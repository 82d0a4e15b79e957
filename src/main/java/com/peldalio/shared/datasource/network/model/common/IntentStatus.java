/*
 * Lists four intent statuses, each carrying a lowercase status string that Companion.from
 * searches. Values cross Android parcels by constant name through writeToParcel and Creator.
 * Serialization uses a serializer built once on first use by the lazy delegate.
 */
package com.peldalio.shared.datasource.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
public enum IntentStatus implements Parcelable {
    PROCESSED("processed"),
    UNPROCESSED("unprocessed"),
    TIME_EXPIRED("timeExpired"),
    CLOSED("closed");
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final Parcelable.Creator<IntentStatus> CREATOR = new IntentStatus.Creator();
    /**
     * In PUBLICATION mode several threads may build the serializer at once, but only the first
     * finished value is stored and returned to all of them.
     */
    @NotNull
    private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            IntentStatus$Companion$$cachedSerializer$delegate$1.INSTANCE);
    @NotNull
    private final String status;

    public static final class Creator implements Parcelable.Creator<IntentStatus> {
        @Override
        @NotNull
        public final IntentStatus createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the constant name written by writeToParcel. A string that names no
            // constant makes valueOf throw.
            return IntentStatus.valueOf(parcel.readString());
        }

        @Override
        @NotNull
        public final IntentStatus[] newArray(int i) {
            return new IntentStatus[i];
        }
    }

    private IntentStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes name() rather than the status string, because createFromParcel expects the name.
        parcel.writeString(name());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Does a linear search on the exact, case-sensitive status string. from("timeExpired")
         * gives TIME_EXPIRED, while "TIME_EXPIRED" or any unmatched text throws
         * NoSuchElementException.
         */
        @NotNull
        public final IntentStatus from(@NotNull String status) {
            Intrinsics.checkNotNullParameter(status, "status");
            for (IntentStatus intentStatus : IntentStatus.values()) {
                if (Intrinsics.areEqual((Object) intentStatus.getStatus(), (Object) status)) {
                    return intentStatus;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        @NotNull
        public final KSerializer<IntentStatus> serializer() {
            return (KSerializer) IntentStatus.$cachedSerializer$delegate.getValue();
        }
    }
}
