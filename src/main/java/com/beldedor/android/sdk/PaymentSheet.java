/*
 * Presents the payment sheet. present validates the config and launches the sheet activity through
 * PaymentSheetContract. The result comes back to the callback given at construction.
 */
package com.beldedor.android.sdk;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import com.beldedor.android.sdk.ui.PaymentSheetContract;

import org.jetbrains.annotations.NotNull;

public final class PaymentSheet {
    @NotNull
    private final ComponentActivity context;
    @NotNull
    private final PaymentSheetResultCallback callback;
    @NotNull
    private final PaymentConfig config;
    @NotNull
    private final ActivityResultLauncher<PaymentConfig> sheetActivity;

    public void present() {
        String[] errors = config.validate();
        if (errors.length != 0) {
            // Even one error stops the launch, so the sheet only opens with a config whose
            // validate returned an empty array.
            throw new InvalidConfigException(errors);
        }
        sheetActivity.launch(config);
    }

    public PaymentSheet(@NotNull
    ComponentActivity context, @NotNull
    PaymentSheetResultCallback callback, @NotNull
    PaymentConfig config) {
        super();
        this.context = context;
        this.callback = callback;
        this.config = config;
        // Registration happens in the constructor, so under AndroidX rules a PaymentSheet must be
        // built before the activity reaches STARTED.
        this.sheetActivity = context.registerForActivityResult(new PaymentSheetContract(),
                result -> this.callback.onResult(result));
    }
}
