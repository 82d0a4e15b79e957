package app.core;

/**
 * One backend the hidden environment switch can point the app at, read with Gson from the
 * bundled server list.
 */
public final class ServerType {

    /** The name the server list shows. */
    public String name = "";

    /** "custom" for the entry whose URL the user types; any other value for a fixed server. */
    public String type = "";

    /** The server's API base URL; the "custom" entry takes the URL the user typed. */
    public String url = "";
}
