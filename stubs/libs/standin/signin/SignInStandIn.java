// Stands in for the Google and Facebook sign-in services: issues the account tokens that the backend stand-in's social sign-in (POST auth/social) accepts.
package standin.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * Plays the part of the sign-in services. For Google, the app launches the real
 * GoogleSignInClient.getSignInIntent() (Google's account chooser); a test or run answers that
 * launch with {@link #googleResult(String)}, which is the result the chooser would return for the
 * account, and the app reads it with the real GoogleSignIn.getSignedInAccountFromIntent. The ID
 * token in it is {@link #tokenFor(String, String)}, which the backend stand-in verifies.
 * For Facebook, {@link #facebookLogin(String, String)} is the LoginResult that the Facebook login
 * screen hands to the app's FacebookCallback, and {@link #installFacebookGraph()} makes the
 * Graph API (https://graph.facebook.com, which the app asks for /me?fields=email) answer in-process
 * from the access token, as Facebook would for that account.
 */
public final class SignInStandIn {

    private SignInStandIn() {
    }

    /** The token the service would issue for the account: "standin-PROVIDER-token:EMAIL". */
    public static String tokenFor(String provider, String email) {
        return "standin-" + provider + "-token:" + email;
    }

    /** The account chooser's answer (RESULT_OK) for a Google account of this email. */
    public static Intent googleResult(String email) {
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-" + email, tokenFor("google", email), email, name, name, "",
                null, System.currentTimeMillis() / 1000 + 3600, "standin-" + email, new HashSet<Scope>());
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", account);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        return data;
    }

    /** The result code that goes with {@link #googleResult(String)}. */
    public static int resultCode() {
        return Activity.RESULT_OK;
    }

    /** The Facebook login's result for the account of this email (the app id as in facebook_app_id). */
    public static LoginResult facebookLogin(String applicationId, String email) {
        AccessToken token = new AccessToken(tokenFor("facebook", email), applicationId, facebookUserId(email),
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3600_000L), new Date(), null);
        return new LoginResult(token, new HashSet<>(token.getPermissions()), new HashSet<String>());
    }

    /** The Facebook user id the stand-in gives the account of this email. */
    public static String facebookUserId(String email) {
        return String.valueOf(Math.abs((long) email.toLowerCase().hashCode()) + 100000000000L);
    }

    private static boolean graphInstalled;

    /**
     * Routes the app's https requests to graph.facebook.com to the stand-in Graph API (other https
     * requests go out as before). Installs a JVM-wide URL handler, once.
     */
    public static synchronized void installFacebookGraph() throws IOException {
        if (graphInstalled) {
            return;
        }
        URL defaultHttps = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (url.getHost().startsWith("graph.") && url.getHost().endsWith("facebook.com")) {
                    return new GraphConnection(url);
                }
                return new URL(defaultHttps, url.toExternalForm()).openConnection();
            }
        });
        graphInstalled = true;
    }

    /**
     * The stand-in Graph API: GET /me (any version prefix) answers {id, email, name} of the account
     * whose stand-in access token the request carries; any other token is refused as Facebook does
     * (OAuthException 190), any other path is unknown (100).
     */
    static final class GraphConnection extends HttpURLConnection {

        private int status;
        private byte[] body;

        GraphConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            if (body != null) {
                return;
            }
            String token = "";
            String query = url.getQuery() == null ? "" : url.getQuery();
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("access_token")) {
                    token = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            String prefix = tokenFor("facebook", "");
            String path = url.getPath().replaceFirst("^/v[0-9.]+", "");
            String answer;
            if (!token.startsWith(prefix) || token.length() == prefix.length()) {
                status = 400;
                answer = "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}";
            } else if (!path.equals("/me")) {
                status = 400;
                answer = "{\"error\":{\"message\":\"Unknown path components: " + path
                        + "\",\"type\":\"OAuthException\",\"code\":100}}";
            } else {
                String email = token.substring(prefix.length());
                String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
                status = 200;
                answer = "{\"id\":\"" + facebookUserId(email) + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
            }
            body = answer.getBytes(StandardCharsets.UTF_8);
            connected = true;
        }

        @Override
        public int getResponseCode() {
            connect();
            return status;
        }

        @Override
        public String getContentType() {
            return "application/json; charset=UTF-8";
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (status >= 400) {
                throw new IOException("Graph API answered " + status);
            }
            return new ByteArrayInputStream(body);
        }

        @Override
        public InputStream getErrorStream() {
            connect();
            return status >= 400 ? new ByteArrayInputStream(body) : null;
        }

        @Override
        public java.io.OutputStream getOutputStream() {
            return new java.io.ByteArrayOutputStream();
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
