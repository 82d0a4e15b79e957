/*
 * Fetches demo intents for an access token through the shared sandbox use case and returns its
 * result as a flow of data states. Both modules are built lazily: the sandbox module's provider
 * reads this instance's network module, so the first getDemoIntents call creates the network
 * module, then the sandbox module, and later calls reuse both.
 */
package com.peldalio.sdk.android.network;

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse;
import com.peldalio.shared.di.NetworkModule;
import com.peldalio.shared.di.SandboxModule;
import com.peldalio.shared.domain.util.CommonFlow;
import com.peldalio.shared.domain.util.DataState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

final class DemoIntentUseCase {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one module per
     * use case.
     */
    @NotNull
    private final Lazy networkModule$delegate = LazyKt.lazy(DemoNetworkModuleProvider.INSTANCE);

    @NotNull
    private final Lazy sandboxModule$delegate = LazyKt.lazy(new SandboxModuleProvider());

    private final NetworkModule getNetworkModule() {
        return (NetworkModule) this.networkModule$delegate.getValue();
    }

    private final SandboxModule getSandboxModule() {
        return (SandboxModule) this.sandboxModule$delegate.getValue();
    }

    // Builds the sandbox module on top of this use case's network module
    private final class SandboxModuleProvider extends Lambda<SandboxModule> implements Function0<SandboxModule> {
        public SandboxModuleProvider() {
            super(0);
        }

        @Override
        @NotNull
        public final SandboxModule invoke() {
            // Reading the network module here is what triggers its creation if it does not exist
            // yet.
            return new SandboxModule(DemoIntentUseCase.this.getNetworkModule());
        }
    }

    @NotNull
    public final CommonFlow<DataState<DemoIntentResponse>> getDemoIntents(@NotNull String accessToken) {
        return getSandboxModule().getSandboxUseCase().getDemoIntents(accessToken);
    }
}
