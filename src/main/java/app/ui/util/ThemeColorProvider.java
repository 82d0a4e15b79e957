/*
 * Reads the saved theme colour from the private "DynamicTheme" preferences.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.f;

public final class ThemeColorProvider {
    public static String getThemeColor(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE);
        // The stored value is expected without a leading "#"; when none is saved, F26224 is used.
        return f.concat("#", sharedPreferences.getString("color", "F26224"));
    }
}
