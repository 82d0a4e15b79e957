package app.core;

/**
 * One backend the hidden environment switch can point the app at, read with Gson from the
 * bundled server list.
 */
public final class ServerType {

    /** The server's API base URL; the "custom" entry takes the URL the user typed. */
    public String url = "";
}
