package json;

/**
 * A JSON value of the tracker: an object, an array, a string, a number, a boolean or null.
 */
public interface JsonElement {
}
