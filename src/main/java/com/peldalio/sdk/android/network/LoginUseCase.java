/*
 * Logs in with an email and password through the shared auth use case and returns its result as a
 * flow of data states. The auth module is built lazily on top of this instance's network module,
 * which is itself created on first use, so the first login builds both and later calls reuse them.
 */
package com.peldalio.sdk.android.network;

import com.peldalio.shared.datasource.network.model.auth.AuthResponse;
import com.peldalio.shared.di.AuthModule;
import com.peldalio.shared.di.NetworkModule;
import com.peldalio.shared.domain.util.CommonFlow;
import com.peldalio.shared.domain.util.DataState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

final class LoginUseCase {
    @NotNull
    private final Lazy networkModule$delegate = LazyKt.lazy(LoginNetworkModuleProvider.INSTANCE);

    /**
     * The provider is created with the object but runs only on the first getValue, when the
     * network module can already be read.
     */
    @NotNull
    private final Lazy authModule$delegate = LazyKt.lazy(new AuthModuleProvider());

    private final AuthModule getAuthModule() {
        return (AuthModule) this.authModule$delegate.getValue();
    }

    private final NetworkModule getNetworkModule() {
        return (NetworkModule) this.networkModule$delegate.getValue();
    }

    // Builds the auth module on top of this use case's network module
    private final class AuthModuleProvider extends Lambda<AuthModule> implements Function0<AuthModule> {
        public AuthModuleProvider() {
            super(0);
        }

        @Override
        @NotNull
        public final AuthModule invoke() {
            return new AuthModule(LoginUseCase.this.getNetworkModule());
        }
    }

    @NotNull
    public final CommonFlow<DataState<AuthResponse>> login(@NotNull String email, @NotNull String password) {
        // Each call goes through the same cached auth module; only the first call pays for
        // building it.
        return getAuthModule().getAuthUseCase().login(email, password);
    }
}
