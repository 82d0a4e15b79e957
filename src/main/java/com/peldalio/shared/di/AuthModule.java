/*
 * Supplies one AuthUseCase built on the network module's auth service. It is created on the first
 * getAuthUseCase call and that same instance is returned afterwards. The lazy holder reads
 * networkModule only when it is invoked, and by then the constructor has set the field.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.interacators.auth.AuthUseCase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AuthModule {
    private final NetworkModule networkModule;
    private final Lazy authUseCaseDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final AuthUseCase invoke() {
            return new AuthUseCase(AuthModule.this.networkModule.getAuthService());
        }
    });

    public AuthModule(@NotNull NetworkModule networkModule) {
        Intrinsics.checkNotNullParameter(networkModule, "networkModule");
        this.networkModule = networkModule;
    }

    @NotNull
    public final AuthUseCase getAuthUseCase() {
        return (AuthUseCase) this.authUseCaseDelegate.getValue();
    }
}
