package json;

/**
 * A JSON object of the tracker with typed getters that fall back to a default.
 */
public interface JsonNode {

    int length();

    boolean has(String name);

    Boolean getBoolean(String name, Boolean fallback);

    double getDouble(String name, double fallback);

    long getLong(String name, long fallback);

    String getString(String name, String fallback);

    /** The object stored under name; when absent, a new empty object if create is set, else null. */
    JsonNode getJsonObject(String name, boolean create);

    /** Same as {@link #getJsonObject(String, boolean)}. */
    JsonNode getJsonNode(String name, boolean create);
}
