package perf.modules;

import appcore.AppInstance;

import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;

import provision.InstanceSource;

/**
 * Kind 0 returns the module's AppInstance, and any other kind returns the SessionManager
 * singleton.
 */
public final class SessionManagerProvider implements InstanceSource {
    public final int kind;
    public final ServiceHolder module;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                AppInstance settings = this.module.settings;
                // Throws NullPointerException if the module was built with a null AppInstance.
                Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
                return settings;
            default:
                ServiceHolder module = this.module;
                Objects.requireNonNull(module);
                SessionManager sessionManager = SessionManager.getInstance();
                Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
                return sessionManager;
        }
    }

    public SessionManagerProvider(ServiceHolder module, int i) {
        this.kind = i;
        this.module = module;
    }
}
