package com.ixravel.util.obfuscator;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class ObfuscatorKt {
    private static final @NotNull Object[] salt = new Object[] { "SALT_PLACEHOLDER" };

    // XORs each byte with the salt's string form, repeating the salt as needed
    public static final @NotNull byte[] obfuscate(@NotNull String string) {
        Intrinsics.checkNotNullParameter(string, "string");

        byte[] input = string.getBytes(Charsets.UTF_8);

        Intrinsics.checkNotNullExpressionValue(input, "this as java.lang.String).getBytes(charset)");

        // The key is Arrays.toString of the salt array, so the key bytes include the surrounding
        // brackets that Arrays.toString adds, not just the element.
        byte[] saltBytes = Arrays.toString(salt).getBytes(Charsets.UTF_8);

        Intrinsics.checkNotNullExpressionValue(saltBytes, "this as java.lang.String).getBytes(charset)");

        int len2 = saltBytes.length;

        byte[] output = new byte[input.length];

        // The key index wraps with i % len2, so input longer than the key reuses the key from its
        // start. An empty string yields an empty array.
        for (int i = 0; i < input.length; ++i) {
            output[i] = (byte) (input[i] ^ saltBytes[i % len2]);
        }

        // The string form of output is built only to pass this null check and is then discarded.
        Intrinsics.checkNotNullExpressionValue(Arrays.toString(output), "toString(this)");

        return output;
    }

    public static final @NotNull String reveal(@NotNull byte[] key) {
        Intrinsics.checkNotNullParameter(key, "key");

        byte[] bytes = Arrays.toString(salt).getBytes(Charsets.UTF_8);

        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

        int len = bytes.length;

        byte[] output = new byte[key.length];

        for (int i = 0; i < key.length; ++i) {
            output[i] = (byte) (key[i] ^ bytes[i % len]);
        }

        return new String(output, Charsets.UTF_8);
    }
}
