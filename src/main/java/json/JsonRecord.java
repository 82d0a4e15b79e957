package json;

/**
 * A JSON object whose named values can be set and removed.
 */
public interface JsonRecord extends JsonNode {

    void put(String name, JsonItem value);

    void remove(String name);
}
