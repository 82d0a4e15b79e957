/*
 * Builds a fresh map on each call, adding each header only when its value is non-null, so the
 * result may hold two, one or no entries.
 */
package app.headers;

import java.util.HashMap;
import java.util.Map;

import app.core.LocaleManager;
import app.network.RequestConfig;

/** The headers of the payment requests: the session's Authorization and the user's language. */
public final class ApiHeaders {

    public static final ApiHeaders INSTANCE = new ApiHeaders();

    private ApiHeaders() {
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String authorization = RequestConfig.instance.tag();
        if (authorization != null) {
            headers.put("Authorization", authorization);
        }
        LocaleManager locale = LocaleManager.getInstance();
        // A null manager or language code leaves out just Accept-Language.
        if (locale != null && locale.getLanguageCode() != null) {
            headers.put("Accept-Language", locale.getLanguageCode());
        }
        return headers;
    }
}
