package app.network;

/**
 * The signed-in session as the Retrofit services take it: the Authorization header value.
 */
public final class ApiSession {

    public static final Companion Companion = new Companion();

    private ApiSession() {
    }

    public static final class Companion {

        private Companion() {
        }

        /** "Bearer &lt;token&gt;" of the signed-in customer, or null for a guest. */
        public String getToken() {
            return RequestConfig.instance.tag();
        }
    }
}
