package json;

/**
 * A JSON object built for a request's debug record; the same object as {@link JsonNodeImpl}.
 */
public final class JsonObject extends JsonNodeImpl {

    public static JsonNode build() {
        return new JsonObject();
    }
}
