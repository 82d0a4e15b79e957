/*
 * Lenient readers for loosely typed stored values: each converter accepts the expected type
 * directly, parses text where that makes sense and otherwise returns the caller's fallback, so
 * callers never see a parse exception. The list helpers copy a list while holding its monitor, so
 * a copy taken this way does not interleave with writers that also synchronize on that list.
 */
package util;

import java.util.ArrayList;
import java.util.List;

import json.JsonNode;
import json.JsonNodeImpl;

/**
 * Lenient conversions of stored values (preference entries, text) with fallbacks, and list copies.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** A copy of the list, taken under its lock. */
    public static Object copy(List list) {
        return copyList(list);
    }

    public static List copyList(List list) {
        // The list must not be null, because synchronizing on null throws NullPointerException.
        synchronized (list) {
            return new ArrayList(list);
        }
    }

    public static Boolean toBoolean(Object value, Boolean fallback) {
        if (value instanceof Boolean) return (Boolean) value;
        // Only the exact lowercase texts match, so "TRUE" or " true" give the fallback.
        if ("true".equals(value) || "false".equals(value)) return Boolean.valueOf((String) value);
        return fallback;
    }

    public static Integer toInteger(Object value, Integer fallback) {
        // Any Number is truncated toward zero by intValue: 3.9 gives 3.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // Text is trimmed first, so " 42 " gives 42, while "4.2" or "" fail to parse and
                // fall through to the fallback.
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    public static Long toLong(Object value, Long fallback) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    public static String toStringValue(Object value, String fallback) {
        // Non-text values such as numbers are not converted; they give the fallback.
        return value instanceof String ? (String) value : fallback;
    }

    /** Parses JSON object text; when it is missing or not an object, an empty object if mutable is set, else null. */
    public static JsonNode toJson(String text, boolean mutable) {
        JsonNode node = JsonNodeImpl.parse(text);
        if (node == null && mutable) return JsonNodeImpl.build();
        return node;
    }

    public static String optString(String value, String fallback) {
        return value != null ? value : fallback;
    }

    public static int optInt(String value, int fallback) {
        if (value == null) return fallback;
        try {
            // Text is trimmed before parsing; a value with no valid integer, such as "12a", gives
            // the fallback.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
