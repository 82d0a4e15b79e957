/*
 * Holds six navigation flags for the auth screen and rebuilds them from a Bundle. fromBundle reads
 * each flag under its own key and falls back to the same defaults that the no-argument constructor
 * uses, so a bundle with no keys gives an instance equal to the default one. equals, hashCode and
 * toString all cover the six flags, so two instances with the same flags are interchangeable.
 */
package app.auth;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthFragmentArgs implements NavArgs {
    public final boolean account;
    public final boolean checkout;
    public final boolean curbside;
    public final boolean guest;
    public final boolean history;
    public final boolean signIn;

    /**
     * Defaults: signIn is true and every other flag is false. These match fromBundle's fallbacks
     * for absent keys.
     */
    public AuthFragmentArgs() {
        this(true, false, false, false, false, false);
    }

    public AuthFragmentArgs(boolean signIn, boolean guest, boolean history, boolean account, boolean curbside, boolean checkout) {
        this.signIn = signIn;
        this.guest = guest;
        this.history = history;
        this.account = account;
        this.curbside = curbside;
        this.checkout = checkout;
    }

    @NotNull
    public static final AuthFragmentArgs fromBundle(@NotNull Bundle bundle) {
        boolean signIn;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The bundle's class loader is set to this class's loader before any key is read.
        bundle.setClassLoader(AuthFragmentArgs.class.getClassLoader());
        boolean checkout = false;
        // Only signIn falls back to true when its key is absent. The check is on the key's
        // presence, so a "sign_in" key stored as false still yields false.
        if (bundle.containsKey("sign_in")) {
            signIn = bundle.getBoolean("sign_in");
        } else {
            signIn = true;
        }
        boolean guest = false;
        if (bundle.containsKey("guest")) {
            guest = bundle.getBoolean("guest");
        }
        boolean history = false;
        if (bundle.containsKey("history")) {
            history = bundle.getBoolean("history");
        }
        boolean account = false;
        if (bundle.containsKey("account")) {
            account = bundle.getBoolean("account");
        }
        boolean curbside = false;
        if (bundle.containsKey("curbside")) {
            curbside = bundle.getBoolean("curbside");
        }
        if (bundle.containsKey("checkout")) {
            checkout = bundle.getBoolean("checkout");
        }
        return new AuthFragmentArgs(signIn, guest, history, account, curbside, checkout);
    }

    /**
     * Equal only to another AuthFragmentArgs whose six flags all match; any other type, null
     * included, gives false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthFragmentArgs)) {
            return false;
        }
        AuthFragmentArgs authFragmentArgs = (AuthFragmentArgs) other;
        return this.signIn == authFragmentArgs.signIn && this.guest == authFragmentArgs.guest && this.history == authFragmentArgs.history && this.account == authFragmentArgs.account && this.curbside == authFragmentArgs.curbside && this.checkout == authFragmentArgs.checkout;
    }

    /**
     * Folds the flags in field order, each counted as 1 or 0, multiplying by 31 between steps.
     * With only signIn true the steps are 31, 961, 29791, 923521, 28629151, and the final add is
     * 0.
     */
    public int hashCode() {
        boolean signIn = this.signIn;
        int last = 1;
        int signInHash = signIn ? 1 : 0;
        int hash1 = signInHash * 31;
        boolean guest = this.guest;
        int guestHash = guest ? 1 : 0;
        int hash2 = (hash1 + guestHash) * 31;
        boolean history = this.history;
        int historyHash = history ? 1 : 0;
        int hash3 = (hash2 + historyHash) * 31;
        boolean account = this.account;
        int accountHash = account ? 1 : 0;
        int hash4 = (hash3 + accountHash) * 31;
        boolean curbside = this.curbside;
        int curbsideHash = curbside ? 1 : 0;
        int hash5 = (hash4 + curbsideHash) * 31;
        boolean checkout = this.checkout;
        // last ends as 1 when checkout is true and 0 otherwise, so checkout contributes its bit
        // like the other flags.
        if (!checkout) {
            last = checkout ? 1 : 0;
        }
        return hash5 + last;
    }

    /**
     * For the default instance this produces AuthFragmentArgs(signIn=true, guest=false,
     * history=false, account=false, curbside=false, checkout=false).
     */
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AuthFragmentArgs(signIn=");
        sb.append(this.signIn);
        sb.append(", guest=");
        sb.append(this.guest);
        sb.append(", history=");
        sb.append(this.history);
        sb.append(", account=");
        sb.append(this.account);
        sb.append(", curbside=");
        sb.append(this.curbside);
        sb.append(", checkout=");
        return sb.append(this.checkout).append(')').toString();
    }
}
