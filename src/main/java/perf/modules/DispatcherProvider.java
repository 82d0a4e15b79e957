/*
 * Returns one of the module's fields through javax.inject's Provider. Kind 0 gives the executor
 * and any other kind gives the eventProvider, and a null field throws NullPointerException instead
 * of being returned.
 */
package perf.modules;

import java.util.Objects;

import javax.inject.Provider;

public final class DispatcherProvider implements Provider {
    public final int kind;
    public final ServiceHolder module;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Object obj = this.module.executor;
                Objects.requireNonNull(obj, "Cannot return null from a non-@Nullable @Provides method");
                return obj;
            default:
                Object obj2 = this.module.eventProvider;
                Objects.requireNonNull(obj2, "Cannot return null from a non-@Nullable @Provides method");
                return obj2;
        }
    }

    public DispatcherProvider(ServiceHolder module, int i) {
        this.kind = i;
        this.module = module;
    }
}
