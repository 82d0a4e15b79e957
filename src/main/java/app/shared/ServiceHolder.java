package app.shared;

import app.api.ApiService;

/**
 * Lazily creates one shared ApiClient and hands it out as ApiService.
 */
public final class ServiceHolder {
    public static app.api.ApiClient instance;
    public static final Object LOCK = new Object();

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // Checked again under the lock so two racing threads never create two clients.
                if (instance == null) {
                    instance = new app.api.ApiClient();
                }
            }
        }
        return instance;
    }
}
