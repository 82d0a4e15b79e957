package perf.modules;

import com.google.firebase.inject.Provider;

import java.util.Objects;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/**
 * Returns the module's deferred RemoteConfigComponent handle itself, not a resolved value. A null
 * handle throws NullPointerException.
 */
public final class NetworkProviderHolder implements javax.inject.Provider {
    public final ServiceHolder module;

    @Override
    public final Object get() {
        Provider<RemoteConfigComponent> networkProvider = this.module.networkProvider;
        Objects.requireNonNull(networkProvider, "Cannot return null from a non-@Nullable @Provides method");
        return networkProvider;
    }

    public NetworkProviderHolder(ServiceHolder module) {
        this.module = module;
    }
}
