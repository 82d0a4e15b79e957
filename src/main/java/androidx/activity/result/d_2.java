package androidx.activity.result;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import java.util.Locale;

/**
 * The app's own string and JSON helpers (outlined by R8 under this package name).
 */
public final class d_2 {

    private d_2() {
    }

    /** Appends value and end to builder and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Puts the price, formatted with format and read back as a number, under priceKey and the
     * modifier's quantity under quantityKey.
     */
    public static void putPriceAndQuantity(Locale locale, String format, Object[] args, JsonObject json, String priceKey,
                         ModifierItem modifier, String quantityKey) {
        json.addProperty(priceKey, Double.parseDouble(String.format(locale, format, args)));
        json.addProperty(quantityKey, modifier.getAttributes().getQuantity());
    }

    /** The logger of the class name of the module sdk, from the log root. */
    public static scope.ScopeKey scopeKey(scope.Scope parent, scope.Scope root, String sdk, String name) {
        return root.key(sdk, name);
    }
}
