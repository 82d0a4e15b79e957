/*
 * Holds the single required string argument of the promotion screen, read from a navigation
 * Bundle. fromBundle throws IllegalArgumentException when the campaign key is absent or maps to
 * null. So any instance it builds has a non-null campaign. Equality and hash code follow that
 * string alone.
 */
package app.views;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionFragmentArgs implements NavArgs {

    @NotNull
    public final String campaign;

    public PromotionFragmentArgs(@NotNull String campaign) {
        this.campaign = campaign;
    }

    @NotNull
    public static final PromotionFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader lets the bundle unparcel its contents with this app's classes
        // before any key is read.
        bundle.setClassLoader(PromotionFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("campaign")) {
            throw new IllegalArgumentException("Required argument \"campaign\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("campaign");
        if (string != null) {
            return new PromotionFragmentArgs(string);
        }
        throw new IllegalArgumentException("Argument \"campaign\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromotionFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.campaign, ((PromotionFragmentArgs) other).campaign);
    }

    @Override
    public final int hashCode() {
        return this.campaign.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return "PromotionFragmentArgs(campaign=" + this.campaign + ')';
    }
}
