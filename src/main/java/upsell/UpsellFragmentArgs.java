/*
 * Holds the four navigation arguments of the upsell screen as an immutable value. fromBundle reads
 * each one from a Bundle and falls back to a fixed default when its key is absent. equals,
 * hashCode and toString all cover the same four fields, so two instances built from equal bundles
 * compare equal and hash alike.
 */
package upsell;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpsellFragmentArgs implements androidx.navigation.NavArgs {
    public final boolean isScheduled;
    @Nullable
    public final String goodSelectedDate;
    @Nullable
    public final String goodDaySelected;
    public final float totalPrice;

    public UpsellFragmentArgs(boolean isScheduled, @Nullable String goodSelectedDate, @Nullable String goodDaySelected, float totalPrice) {
        this.isScheduled = isScheduled;
        this.goodSelectedDate = goodSelectedDate;
        this.goodDaySelected = goodDaySelected;
        this.totalPrice = totalPrice;
    }

    /**
     * Gives the same values fromBundle produces for an empty bundle: false, null, null and 0.0.
     */
    public UpsellFragmentArgs() {
        this(false, null, null, 0.0F);
    }

    @NotNull
    public static final UpsellFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the loader the bundle uses when it unparcels its stored values, before any key is
        // read.
        bundle.setClassLoader(UpsellFragmentArgs.class.getClassLoader());
        boolean isScheduled;
        // Each key is checked before it is read, so a missing key yields the same default as the
        // no-argument constructor.
        if (bundle.containsKey("isScheduled")) {
            isScheduled = bundle.getBoolean("isScheduled");
        } else {
            isScheduled = false;
        }

        String goodSelectedDate = null;
        // A key that is present but maps to null also leaves the date null, so callers must handle
        // null either way.
        if (bundle.containsKey("goodSelectedDate")) {
            goodSelectedDate = bundle.getString("goodSelectedDate");
        }

        String goodDaySelected = null;
        if (bundle.containsKey("goodDaySelected")) {
            goodDaySelected = bundle.getString("goodDaySelected");
        }

        float totalPrice;
        if (bundle.containsKey("totalPrice")) {
            totalPrice = bundle.getFloat("totalPrice");
        } else {
            totalPrice = 0.0F;
        }

        return new UpsellFragmentArgs(isScheduled, goodSelectedDate, goodDaySelected, totalPrice);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpsellFragmentArgs)) {
            return false;
        }
        UpsellFragmentArgs other = (UpsellFragmentArgs) o;
        if (isScheduled != other.isScheduled) {
            return false;
        }
        if (!Intrinsics.areEqual(goodSelectedDate, other.goodSelectedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(goodDaySelected, other.goodDaySelected)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return Float.compare(totalPrice, other.totalPrice) == 0;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added and the running sum is multiplied by 31. For example, true
        // with both strings null and a price of 0.0 gives 31, then 961, then 29791, plus
        // Float.hashCode(0.0f) of 0, for 29791.
        int result = (isScheduled ? 1 : 0) * 31;
        result = (result + (goodSelectedDate == null ? 0 : goodSelectedDate.hashCode())) * 31;
        result = (result + (goodDaySelected == null ? 0 : goodDaySelected.hashCode())) * 31;
        return Float.hashCode(totalPrice) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        return "UpsellFragmentArgs(isScheduled=" + this.isScheduled + ", goodSelectedDate=" + this.goodSelectedDate + ", goodDaySelected=" + this.goodDaySelected + ", totalPrice=" + this.totalPrice + ")";
    }
}
