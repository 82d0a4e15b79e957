package utils;

import app.core.AuthManager;

/**
 * The signed-in customer of the legacy screens: the app's {@link AuthManager}.
 */
public final class UserManager {

    private UserManager() {
    }

    public static AuthManager getInstance() {
        return AuthManager.getInstance();
    }
}
