/*
 * Builds one HTTP client per instance and hands out the auth, payment and sandbox services, each
 * created on first request and reused after that. All three services get this instance's
 * environment and the same client, so they send requests through one shared client configuration.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.datasource.network.KtorClientFactory;
import com.peldalio.shared.datasource.network.services.AuthServiceImpl;
import com.peldalio.shared.datasource.network.services.PaymentServiceImpl;
import com.peldalio.shared.datasource.network.services.SandboxServiceImpl;
import com.peldalio.shared.datasource.services.AuthService;
import com.peldalio.shared.datasource.services.PaymentService;
import com.peldalio.shared.datasource.services.SandboxService;
import com.peldalio.shared.util.Environment;

import io.ktor.client.HttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NetworkModule {
    private final Environment environment;
    private final HttpClient httpClient;
    /**
     * Kotlin's default lazy synchronises the first call, so each service is built once even when
     * first requested from several threads at once. The holder reads environment and httpClient
     * only at that point, after the constructor has set them.
     */
    private final Lazy paymentServiceDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final PaymentServiceImpl invoke() {
            return new PaymentServiceImpl(NetworkModule.this.environment, NetworkModule.this.httpClient);
        }
    });
    private final Lazy authServiceDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final AuthServiceImpl invoke() {
            return new AuthServiceImpl(NetworkModule.this.environment, NetworkModule.this.httpClient);
        }
    });
    private final Lazy sandboxServiceDelegate = LazyKt.lazy(new Function0() {
        @Override
        @NotNull
        public final SandboxServiceImpl invoke() {
            return new SandboxServiceImpl(NetworkModule.this.environment, NetworkModule.this.httpClient);
        }
    });

    public NetworkModule(@NotNull Environment environment, boolean debugMode, @NotNull String sdkVersion) {
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        this.environment = environment;
        // The factory's first flag is true whenever the environment is Staging or debugMode is
        // set, so Staging with debugMode false still passes true. The SDK version is passed
        // through unchanged.
        this.httpClient = new KtorClientFactory().build(environment == Environment.Staging || debugMode, sdkVersion);
    }

    @NotNull
    public final AuthService getAuthService() {
        // The holder yields the implementation class, and the cast exposes it only through its
        // service interface.
        return (AuthService) this.authServiceDelegate.getValue();
    }

    @NotNull
    public final PaymentService getPaymentService() {
        return (PaymentService) this.paymentServiceDelegate.getValue();
    }

    @NotNull
    public final SandboxService getSandboxService() {
        return (SandboxService) this.sandboxServiceDelegate.getValue();
    }
}
