package perf.modules;

import com.google.firebase.FirebaseApp;

import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Kind 0 returns the module's FirebaseApp, and any other kind returns the SessionManager
 * singleton.
 */
public final class SessionManagerProvider implements Provider {
    public final int kind;
    public final ServiceHolder module;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                FirebaseApp settings = this.module.settings;
                // Throws NullPointerException if the module was built with a null FirebaseApp.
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
