package json;

/**
 * The kinds of JSON value a {@link JsonValue} can hold.
 */
public enum JsonType {
    String,
    Boolean,
    Number,
    JsonObject,
    JsonArray,
    Null,
    Invalid
}
