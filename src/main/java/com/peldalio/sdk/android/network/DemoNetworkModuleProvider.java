/*
 * Supplies, as a no-argument function for Kotlin's lazy, a new NetworkModule built from the
 * environment in EnvironmentConstants, with fixed second and third arguments.
 */
package com.peldalio.sdk.android.network;

import com.peldalio.sdk.android.utils.EnvironmentConstants;
import com.peldalio.shared.di.NetworkModule;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DemoNetworkModuleProvider extends Lambda<NetworkModule> implements Function0<NetworkModule> {
    /**
     * Holds no state, so one shared instance serves every caller, while each invoke still builds a
     * separate module.
     */
    public static final DemoNetworkModuleProvider INSTANCE = new DemoNetworkModuleProvider();

    DemoNetworkModuleProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final NetworkModule invoke() {
        return new NetworkModule(EnvironmentConstants.INSTANCE.getENVIRONMENT$androidsdk_release(), false, "1.0.4");
    }
}
