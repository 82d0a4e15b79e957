/*
 * Closed set of card outcomes that can cross an Intent or Bundle as Parcelables. Each subtype
 * writes only its own payload with no type marker, so its bytes can be read back only by that same
 * subtype's CREATOR; writeParcelable, as used for Intent extras, records the class name that
 * selects it. Success and Failed delegate to CardResult's parcel format, Error stores a string
 * list, and Cancelled and Unknown are singletons carrying one placeholder int.
 */
package com.peldalio.sdk.android.card;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the status of the card.
 */
public abstract class CardStatus implements Parcelable {

    /**
     * Private so no class outside this file can add a status, keeping type checks over the five
     * nested subtypes complete.
     */
    private CardStatus() {}

    /**
     * The card is success.
     */
    public static final class Success extends CardStatus {

        @NotNull
        private final CardResult result;

        /**
         * Initialize from a [CardResult].
         *
         * @property [result] result of the card intent.
         */
        public Success(@NotNull CardResult result) {
            this.result = result;
        }

        @NotNull
        public final CardResult getResult() {
            return this.result;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // Delegates entirely to CardResult, so this layout changes whenever CardResult's
            // writeToParcel does, and createFromParcel below must stay its mirror.
            result.writeToParcel(out, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** @suppress */
        @NotNull
        public final static Creator<Success> CREATOR = new Creator<Success>() {
            @NotNull
            @Override
            public Success createFromParcel(@NotNull Parcel parcel) {
                return new Success(
                        CardResult.CREATOR.createFromParcel(parcel)
                );
            }

            @NotNull
            @Override
            public Success[] newArray(int size) {
                return new Success[size];
            }
        };
    }

    /**
     * The card is failed.
     */
    public static final class Failed extends CardStatus {

        @NotNull
        private final CardResult result;

        /**
         * Initialize from a [CardResult].
         *
         * @property [result] result of the card intent.
         */
        public Failed(@NotNull CardResult result) {
            this.result = result;
        }

        @NotNull
        public final CardResult getResult() {
            return this.result;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // Same layout as Success; the two are told apart only by which CREATOR reads the
            // bytes.
            result.writeToParcel(out, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** @suppress */
        @NotNull
        public final static Creator<Failed> CREATOR = new Creator<Failed>() {
            @NotNull
            @Override
            public Failed createFromParcel(@NotNull Parcel parcel) {
                return new Failed(
                        CardResult.CREATOR.createFromParcel(parcel)
                );
            }

            @NotNull
            @Override
            public Failed[] newArray(int size) {
                return new Failed[size];
            }
        };
    }

    /**
     * Canceled from the screen.
     */
    public static final class Cancelled extends CardStatus {

        @NotNull
        public final static Cancelled INSTANCE = new Cancelled();

        private Cancelled() {}

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // createFromParcel reads and discards this int; both sides must change together or any
            // later values in the same parcel shift.
            out.writeInt(1);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** @suppress */
        @NotNull
        public final static Creator<Cancelled> CREATOR = new Creator<Cancelled>() {
            @NotNull
            @Override
            public Cancelled createFromParcel(@NotNull Parcel parcel) {
                parcel.readInt();
                // Returns the shared INSTANCE instead of a new object, so identity checks against
                // Cancelled.INSTANCE still hold after unparcelling.
                return INSTANCE;
            }

            @NotNull
            @Override
            public Cancelled[] newArray(int size) {
                return new Cancelled[size];
            }
        };
    }

    /**
     * Wrapper for when value is error.
     */
    public static final class Error extends CardStatus {

        @NotNull
        private final List<String> errors;

        /**
         * Initialize from a [List<String>].
         * @property [errors] List of errors.
         */
        public Error(@NotNull List<String> errors) {
            this.errors = errors;
        }

        @NotNull
        public final List<String> getErrors() {
            return this.errors;
        }

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // A null list would be written as length -1 and read back as null by
            // createStringArrayList, despite the NotNull annotation.
            out.writeStringList(this.errors);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** @suppress */
        @NotNull
        public final static Creator<Error> CREATOR = new Creator<Error>() {
            @NotNull
            @Override
            public Error createFromParcel(@NotNull Parcel parcel) {
                // Rebuilds the list as a new ArrayList, so the restored Error never shares the
                // sender's list instance.
                return new Error(parcel.createStringArrayList());
            }

            @NotNull
            @Override
            public Error[] newArray(int size) {
                return new Error[size];
            }
        };
    }

    /**
     * The card is unknown.
     */
    public static final class Unknown extends CardStatus {
        private Unknown() {}

        /**
         * Single shared instance; the private constructor prevents others, so Unknown values can
         * be compared by reference.
         */
        @NotNull
        public final static Unknown INSTANCE = new Unknown();

        @Override
        public void writeToParcel(@NotNull Parcel out, int flags) {
            // Same one-int placeholder layout as Cancelled; the two are told apart only by which
            // CREATOR reads it.
            out.writeInt(1);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** @suppress */
        @NotNull
        public final static Creator<Unknown> CREATOR = new Creator<Unknown>() {
            @NotNull
            @Override
            public Unknown createFromParcel(@NotNull Parcel parcel) {
                // Discards the placeholder int and returns the singleton.
                parcel.readInt();
                return INSTANCE;
            }

            @NotNull
            @Override
            public Unknown[] newArray(int size) {
                return new Unknown[size];
            }
        };
    }
}
