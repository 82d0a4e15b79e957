/*
 * Maps HTTP methods to lowercase keys; fromKey matches keys case-sensitively and falls back to
 * Post for unknown or null keys.
 */
package tracking;

public enum HttpMethod {

    /**
     * The POST method.
     */
    Post("post"),

    /**
     * The GET method.
     */
    Get("get");

    public final String key;

    HttpMethod(String key) {
        this.key = key;
    }

    public static HttpMethod fromKey(String key) {
        for (HttpMethod method : HttpMethod.values()) if (method.key.equals(key)) return method;
        return HttpMethod.Post;
    }
}
