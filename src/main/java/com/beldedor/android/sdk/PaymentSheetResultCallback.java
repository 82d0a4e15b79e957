package com.beldedor.android.sdk;

import org.jetbrains.annotations.NotNull;

/** Receives the outcome of a presented {@link PaymentSheet}. */
public interface PaymentSheetResultCallback {
    void onResult(@NotNull PaymentSheetResult result);
}
