package perf.modules;

import deferred.DeferredHandle;

import java.util.Objects;

import provision.InstanceSource;

import settings.LanguageSettings;

/**
 * Returns the module's deferred LanguageSettings handle itself, not a resolved value. A null
 * handle throws NullPointerException.
 */
public final class NetworkProviderHolder implements InstanceSource {
    public final ServiceHolder module;

    @Override
    public final Object get() {
        DeferredHandle<LanguageSettings> networkProvider = this.module.networkProvider;
        Objects.requireNonNull(networkProvider, "Cannot return null from a non-@Nullable @Provides method");
        return networkProvider;
    }

    public NetworkProviderHolder(ServiceHolder module) {
        this.module = module;
    }
}
