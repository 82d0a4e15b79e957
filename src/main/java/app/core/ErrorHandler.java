/*
 * Pulls a user-facing message out of an error and writes errors to the log. The error may be a
 * JSONObject, a string holding JSON, or any other object. getErrorMessage turns it into a
 * JSONObject through toJson and pulls text out through detailOf. When that finds nothing, it falls
 * back to the given messages. handle, handleError, log and logError all route to report.
 */
package app.core;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Turns the backend's error bodies into text for the user, and logs errors.
 * An error reaches the callbacks as a JSONObject body, its text, or a Throwable. The bodies read are
 * {"error":{"detail":..}}, {"error":[{"detail":..}, ..]} and {"messages":{"field":["..", ..], ..}}.
 */
public final class ErrorHandler {

    private static final String TAG = "ErrorHandler";

    private ErrorHandler() {
    }

    /**
     * The server's message in the error; else defaultMessage when it is not empty; else fallback.
     */
    public static String getErrorMessage(Object error, String defaultMessage, String fallback) {
        // Anything other than a JSONObject, or a string that parses as one, gives a null body, so
        // a Throwable or plain text falls through to the defaults.
        String message = detailOf(toJson(error));
        // An error array whose items carry no detail yields "", and so it also falls through.
        if (message != null && !message.isEmpty()) {
            return message;
        }
        if (defaultMessage != null && !defaultMessage.isEmpty()) {
            return defaultMessage;
        }
        return fallback;
    }

    public static String fromError(Object error, String defaultMessage, String fallback) {
        return getErrorMessage(error, defaultMessage, fallback);
    }

    public static String parse(Object error, String defaultMessage, String fallback) {
        return getErrorMessage(error, defaultMessage, fallback);
    }

    /** Logs the error; a Throwable with its stack trace. */
    public static void report(Object error) {
        // A Throwable uses the three-argument form so its stack trace is logged; anything else is
        // logged as its String.valueOf text.
        if (error instanceof Throwable) {
            Log.e(TAG, "error", (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public static void handle(Object error) {
        report(error);
    }

    public static void handleError(Object error) {
        report(error);
    }

    public static void log(Object error) {
        report(error);
    }

    public static void logError(Object error) {
        report(error);
    }

    public static void logInfo(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    private static JSONObject toJson(Object error) {
        if (error instanceof JSONObject) {
            return (JSONObject) error;
        }
        if (error instanceof String) {
            try {
                return new JSONObject((String) error);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    private static String detailOf(JSONObject body) {
        if (body == null) {
            return null;
        }
        // The checks run in order: an "error" object, an "error" array, an "error" string, then
        // "messages". The first that matches decides, so a body with both an error of those kinds
        // and messages uses only the error.
        Object error = body.opt("error");
        if (error instanceof JSONObject) {
            // A missing detail gives null here, not "", so the caller moves on to the defaults.
            return ((JSONObject) error).optString("detail", null);
        }
        if (error instanceof JSONArray) {
            JSONArray errors = (JSONArray) error;
            StringBuilder text = new StringBuilder();
            // [{"detail":"A"},{},{"detail":"B"}] gives "A\nB"; items that are not objects or lack
            // a detail add nothing.
            for (int i = 0; i < errors.length(); i++) {
                JSONObject item = errors.optJSONObject(i);
                String detail = item != null ? item.optString("detail", null) : null;
                append(text, detail);
            }
            return text.toString();
        }
        if (error instanceof String) {
            return (String) error;
        }
        JSONObject messages = body.optJSONObject("messages");
        if (messages != null) {
            StringBuilder text = new StringBuilder();
            // Field names are left out, and the messages follow the order keys() yields.
            // {"email":["taken"],"phone":["too short"]} gives "taken\ntoo short" when email comes
            // first.
            Iterator<String> fields = messages.keys();
            while (fields.hasNext()) {
                Object value = messages.opt(fields.next());
                if (value instanceof JSONArray) {
                    JSONArray list = (JSONArray) value;
                    for (int i = 0; i < list.length(); i++) {
                        append(text, list.optString(i, null));
                    }
                } else if (value != null) {
                    // A non-array value, such as a single string, is added by its toString text.
                    append(text, value.toString());
                }
            }
            return text.toString();
        }
        return null;
    }

    private static void append(StringBuilder text, String line) {
        // Skipping null and empty lines keeps the result free of blank lines and of a stray
        // leading newline.
        if (line == null || line.isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }
}
