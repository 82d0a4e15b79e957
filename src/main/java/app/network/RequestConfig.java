package app.network;

import app.core.AuthManager;

/**
 * Per-request settings shared by the API services.
 */
public final class RequestConfig {

    public static final RequestConfig instance = new RequestConfig();

    private RequestConfig() {
    }

    /** The Authorization header value of the signed-in session, or null without a token. */
    public String tag() {
        AuthManager authManager = AuthManager.getInstance();
        String token = authManager != null ? authManager.getToken() : null;
        return token == null || token.isEmpty() ? null : "Bearer " + token;
    }
}
