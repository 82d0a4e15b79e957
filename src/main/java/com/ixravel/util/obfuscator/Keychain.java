/*
 * Holds several fixed byte arrays and one string-keyed map of byte arrays as static constants.
 * They are reached through getters on the singleton INSTANCE. Each getter returns the stored array
 * itself, not a copy, so a caller that writes into a returned array changes it for every later
 * caller.
 */
package com.ixravel.util.obfuscator;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class Keychain {
    public static final @NotNull Keychain INSTANCE = new Keychain();

    private static final @NotNull byte[] ENV_PASSWORD = new byte[] { 0 };

    /**
     * Built with Kotlin's mapOf from a single Pair, giving a read-only map with exactly one entry.
     */
    private static final @NotNull Map<String, byte[]> KOCHAVA_GUID = MapsKt.mapOf(
            new Pair<>(
                    "N2Cw9HGWDCu30h3W",
                    new byte[] { 0 }
            )
    );

    private static final @NotNull byte[] SHIP_BOOK_APP_ID = new byte[] { 0 };

    private static final @NotNull byte[] SHIP_BOOK_APP_KEY = new byte[] { 0 };

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private Keychain() {}

    public final @NotNull byte[] getENV_PASSWORD() {
        return Keychain.ENV_PASSWORD;
    }

    public final @NotNull Map<String, byte[]> getKOCHAVA_GUID() {
        return Keychain.KOCHAVA_GUID;
    }

    public final @NotNull byte[] getSHIP_BOOK_APP_ID() {
        return Keychain.SHIP_BOOK_APP_ID;
    }

    public final @NotNull byte[] getSHIP_BOOK_APP_KEY() {
        return Keychain.SHIP_BOOK_APP_KEY;
    }
}
