/*
 * Lazily builds one shared ApiClient using double-checked locking. The unlocked null test skips
 * the lock once the client exists, and the second test inside LOCK stops two threads from both
 * creating one.
 */
package app.shared;

import app.network.ApiClient;

/**
 * Lazily creates one shared ApiClient and hands it out.
 */
public final class ServiceHolder {
    public static volatile ApiClient instance;
    public static final Object LOCK = new Object();

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }
}
