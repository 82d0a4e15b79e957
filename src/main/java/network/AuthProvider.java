package network;

import app.network.RequestConfig;

/**
 * The Authorization header of the signed-in session.
 */
public final class AuthProvider {

    public static final AuthProvider INSTANCE = new AuthProvider();

    private AuthProvider() {
    }

    /** "Bearer &lt;token&gt;", or null without a session. */
    public String getAuthorization() {
        return RequestConfig.instance.tag();
    }
}
