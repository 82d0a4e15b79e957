package json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One JSON value; its type follows from the Java value it wraps.
 */
public final class JsonValue implements JsonItem {

    public final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    /** Parses JSON text; text that is not an object or an array stays a string value. */
    public static JsonValue parse(String text) {
        if (text == null) return new JsonValue(null);
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) return new JsonValue(new JsonNodeImpl(new JSONObject(trimmed)));
            if (trimmed.startsWith("[")) return new JsonValue(new JSONArray(trimmed));
        } catch (org.json.JSONException ignored) {
        }
        return new JsonValue(text);
    }

    public JsonType getType() {
        if (value == null || value == JSONObject.NULL) return JsonType.Null;
        if (value instanceof JsonNode || value instanceof JSONObject) return JsonType.JsonObject;
        if (value instanceof JSONArray) return JsonType.JsonArray;
        if (value instanceof java.lang.String) return JsonType.String;
        if (value instanceof java.lang.Boolean) return JsonType.Boolean;
        if (value instanceof java.lang.Number) return JsonType.Number;
        return JsonType.Invalid;
    }

    /** The wrapped object, or a new empty object when the value is not one. */
    public JsonNode asJsonNode() {
        if (value instanceof JsonNode) return (JsonNode) value;
        if (value instanceof JSONObject) return new JsonNodeImpl((JSONObject) value);
        return JsonNodeImpl.build();
    }

    /** The value as org.json holds it. */
    public Object toJsonValue() {
        if (value == null) return JSONObject.NULL;
        if (value instanceof JsonNodeImpl) return ((JsonNodeImpl) value).json;
        return value;
    }

    @Override
    public java.lang.String toString() {
        return java.lang.String.valueOf(toJsonValue());
    }
}
