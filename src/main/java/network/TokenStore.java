package network;

import app.network.RequestConfig;

/**
 * The signed-in session's access token, as the Authorization header value.
 */
public final class TokenStore {

    public static final TokenStore instance = new TokenStore();

    private TokenStore() {
    }

    /** "Bearer &lt;token&gt;", or null without a session. */
    public String getAccessToken() {
        return RequestConfig.instance.tag();
    }
}
