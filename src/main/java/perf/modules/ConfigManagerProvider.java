/*
 * Serves one of two Firebase Performance configuration singletons through javax.inject's Provider,
 * chosen by the kind fixed at construction. Each get call first requires a non-null module, though
 * neither singleton is read from it, and then throws NullPointerException rather than return a
 * null singleton.
 */
package perf.modules;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.Objects;

import com.google.firebase.perf.config.ConfigResolver;

import javax.inject.Provider;

/**
 * Kind 0 returns the ConfigResolver singleton, and any other kind returns the RemoteConfigManager
 * singleton.
 */
public final class ConfigManagerProvider implements Provider {
    /**
     * Only 0 is matched explicitly; every other value, negative ones included, falls to the
     * default branch.
     */
    public final int kind;
    public final ServiceHolder module;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ServiceHolder module = this.module;
                Objects.requireNonNull(module);
                ConfigResolver configManager = ConfigResolver.getInstance();
                Objects.requireNonNull(configManager, "Cannot return null from a non-@Nullable @Provides method");
                return configManager;
            default:
                ServiceHolder module2 = this.module;
                Objects.requireNonNull(module2);
                RemoteConfigManager configManager2 = RemoteConfigManager.getInstance();
                Objects.requireNonNull(configManager2, "Cannot return null from a non-@Nullable @Provides method");
                return configManager2;
        }
    }

    public ConfigManagerProvider(ServiceHolder module, int i) {
        this.kind = i;
        this.module = module;
    }
}
