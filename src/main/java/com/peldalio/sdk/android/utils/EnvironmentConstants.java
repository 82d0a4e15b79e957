package com.peldalio.sdk.android.utils;

import com.peldalio.shared.util.Environment;

import org.jetbrains.annotations.NotNull;

/**
 * The server environment the SDK uses. Its URLs follow the system properties that
 * {@link Environment} reads, so a run or a test points the SDK at a local server.
 */
public final class EnvironmentConstants {
    @NotNull
    public static final EnvironmentConstants INSTANCE = new EnvironmentConstants();

    @NotNull
    public static Environment ENVIRONMENT = Environment.Production;

    private EnvironmentConstants() {
    }

    @NotNull
    public final Environment getENVIRONMENT$androidsdk_release() {
        return ENVIRONMENT;
    }

    public final void setENVIRONMENT$androidsdk_release(@NotNull Environment environment) {
        ENVIRONMENT = environment;
    }
}
