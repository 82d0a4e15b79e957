/*
 * Unchecked exception carrying validation errors; the super constructor gets no message, and
 * toString joins the errors with ", ", so {"a", "b"} prints "a, b".
 */
package com.beldedor.android.sdk;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class InvalidConfigException extends IllegalArgumentException {
    @NotNull
    private final String[] errors;

    @Override
    @NotNull
    public String toString() {
        return ArraysKt.joinToString(this.errors, ", ", "", "", -1, "...", null);
    }

    public InvalidConfigException(@NotNull String[] errors) {
        super();
        this.errors = errors;
    }
}
