/*
 * Wraps one org.json object so the tracker's JSON interfaces can read it through lenient typed
 * getters and write it through setters that all funnel into the private set. Every getter reads
 * with opt, so a missing name or a value of another kind returns the caller's fallback instead of
 * throwing. Nested objects come back as new wrappers over the same inner JSONObject, so writes
 * through them change this object too.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object over org.json's {@link JSONObject}.
 */
public class JsonNodeImpl implements JsonRecord {

    /**
     * Public so other wrappers and JsonValue can unwrap it; the nested-object wrappers and
     * setJsonNode share this instance rather than copying it.
     */
    public final JSONObject json;

    public JsonNodeImpl(JSONObject json) {
        this.json = json;
    }

    public JsonNodeImpl() {
        this(new JSONObject());
    }

    public static JsonNode build() {
        return new JsonNodeImpl();
    }

    /** Parses JSON object text; null when the text is not a JSON object. */
    public static JsonNode parse(String text) {
        if (text == null) return null;
        try {
            // Any text that org.json rejects, such as a JSON array or plain words, yields null
            // instead of an exception.
            return new JsonNodeImpl(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public synchronized int length() {
        return json.length();
    }

    @Override
    public synchronized boolean has(String name) {
        return json.has(name);
    }

    @Override
    public synchronized Boolean getBoolean(String name, Boolean fallback) {
        Object value = json.opt(name);
        if (value instanceof Boolean) return (Boolean) value;
        // Only the exact lowercase strings are accepted: "true" gives TRUE, while "True" or "1"
        // give the fallback.
        if ("true".equals(value) || "false".equals(value)) return Boolean.valueOf((String) value);
        return fallback;
    }

    @Override
    public synchronized double getDouble(String name, double fallback) {
        Object value = json.opt(name);
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                // A numeric string such as "2.5" is parsed; any text that does not parse falls
                // through to the fallback.
                return Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    @Override
    public synchronized long getLong(String name, long fallback) {
        Object value = json.opt(name);
        // Numbers are truncated: a stored 2.9 returns 2, but the string "2.9" fails parseLong and
        // returns the fallback.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    @Override
    public synchronized String getString(String name, String fallback) {
        Object value = json.opt(name);
        // No conversion: a stored number 5 returns the fallback, not "5".
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public synchronized JsonNode getJsonObject(String name, boolean create) {
        Object value = json.opt(name);
        // The wrapper shares the nested object, so edits through it show up here.
        if (value instanceof JSONObject) return new JsonNodeImpl((JSONObject) value);
        // The created empty object is not stored under name; it stays detached until written back
        // with setJsonNode.
        return create ? build() : null;
    }

    @Override
    public JsonNode getJsonNode(String name, boolean create) {
        return getJsonObject(name, create);
    }

    public synchronized void setString(String name, String value) {
        set(name, value);
    }

    public synchronized void setLong(String name, long value) {
        set(name, value);
    }

    public synchronized void setDouble(String name, double value) {
        set(name, value);
    }

    public synchronized void setBoolean(String name, boolean value) {
        set(name, value);
    }

    /**
     * A null node, or a foreign node whose text fails to parse, puts null, which makes org.json
     * drop the key.
     */
    public synchronized void setJsonNode(String name, JsonNode value) {
        set(name, value instanceof JsonNodeImpl ? ((JsonNodeImpl) value).json : value == null ? null : JsonNodeImpl.parse(value.toString()));
    }

    /**
     * Unlike setJsonNode, a null element is kept as an explicit JSON null; elements of other kinds
     * are stored as their text.
     */
    public synchronized void setJsonElement(String name, JsonElement value) {
        set(name, value instanceof JsonValue ? ((JsonValue) value).toJsonValue()
                : value instanceof JsonNodeImpl ? ((JsonNodeImpl) value).json : value == null ? JSONObject.NULL : value.toString());
    }

    @Override
    public void put(String name, JsonItem value) {
        setJsonElement(name, value);
    }

    @Override
    public synchronized void remove(String name) {
        json.remove(name);
    }

    private void set(String name, Object value) {
        try {
            // Also unwraps the nested wrapper that setJsonNode gets from parse; a non-finite
            // double makes org.json throw, and that value is then silently not stored.
            json.put(name, value instanceof JsonNodeImpl ? ((JsonNodeImpl) value).json : value);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public synchronized String toString() {
        return json.toString();
    }
}
