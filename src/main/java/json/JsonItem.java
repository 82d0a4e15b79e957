package json;

/**
 * A JSON value stored under a name of a {@link JsonRecord}.
 */
public interface JsonItem extends JsonElement {
}
