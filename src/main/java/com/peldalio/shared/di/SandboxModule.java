/*
 * Provides a single SandboxUseCase over the network module's sandbox service, built on the first
 * getSandboxUseCase call; later calls return the same instance.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.interacators.sandbox.SandboxUseCase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SandboxModule {
    private final NetworkModule networkModule;
    /**
     * Separate SandboxModule instances that share one NetworkModule get the same sandbox service,
     * but each builds its own use case.
     */
    private final Lazy sandboxUseCaseDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final SandboxUseCase invoke() {
            return new SandboxUseCase(SandboxModule.this.networkModule.getSandboxService());
        }
    });

    public SandboxModule(@NotNull NetworkModule networkModule) {
        Intrinsics.checkNotNullParameter(networkModule, "networkModule");
        this.networkModule = networkModule;
    }

    @NotNull
    public final SandboxUseCase getSandboxUseCase() {
        return (SandboxUseCase) this.sandboxUseCaseDelegate.getValue();
    }
}
