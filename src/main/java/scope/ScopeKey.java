package scope;

import android.util.Log;

/**
 * The logger of one tracker class: messages go to the Android log under the module's tag.
 */
public final class ScopeKey implements logging.ScopeKey {

    public final String sdk;
    public final String name;

    public ScopeKey(String sdk, String name) {
        this.sdk = sdk;
        this.name = name;
    }

    @Override
    public void log(String message) {
        Log.i(sdk, name + ": " + message);
    }

    public void debug(String message) {
        Log.d(sdk, name + ": " + message);
    }

    public void warn(String message) {
        Log.w(sdk, name + ": " + message);
    }
}
