/*
 * Lists seven states, each paired with a camel-case string that Companion.from searches. Parcels
 * carry the constant name through writeToParcel and Creator. Serialization goes through a
 * serializer built once by the lazy delegate and returned by Companion.serializer().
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
public enum State implements Parcelable {
    METHOD_SELECTION("methodSelection"),
    INTENT_FORM("intentForm"),
    INTENT_PROCESSED("intentProcessed"),
    TRANSACTION_WAITING_USER_ACTION("transactionWaitingUserAction"),
    TRANSACTION_FAILED("transactionFailed"),
    EXPIRED("expired"),
    CLOSED("closed");
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final Parcelable.Creator<State> CREATOR = new State.Creator();
    /**
     * The serializer is built on first access. In PUBLICATION mode concurrent first calls may each
     * build one, but every caller ends up with the first stored value.
     */
    @NotNull
    private static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            State$Companion$$cachedSerializer$delegate$1.INSTANCE);
    @NotNull
    private final String state;

    public static final class Creator implements Parcelable.Creator<State> {
        @Override
        @NotNull
        public final State createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Expects the constant name written by writeToParcel; a string that names no constant
            // makes valueOf throw.
            return State.valueOf(parcel.readString());
        }

        @Override
        @NotNull
        public final State[] newArray(int i) {
            return new State[i];
        }
    }

    private State(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NotNull
    public final String getState() {
        return this.state;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Uses name() rather than getState(), so the parcel form matches what Creator reads.
        parcel.writeString(name());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the first constant whose state string exactly equals the argument. For example,
         * "transactionFailed" gives TRANSACTION_FAILED, while a constant name such as
         * "TRANSACTION_FAILED" or differently cased text throws NoSuchElementException.
         */
        @NotNull
        public final State from(@NotNull String state) {
            Intrinsics.checkNotNullParameter(state, "state");
            for (State entry : State.values()) {
                if (Intrinsics.areEqual((Object) entry.getState(), (Object) state)) {
                    return entry;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        @NotNull
        public final KSerializer<State> serializer() {
            return (KSerializer) State.$cachedSerializer$delegate.getValue();
        }
    }
}
