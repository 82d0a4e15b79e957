/*
 * Supplies the app's typefaces to text views through static getters. Constructing an instance
 * loads both faces together and holds them in final fields. Every role-named getter delegates to
 * getRegularTypeface or getBoldTypeface, so only those two check for a missing instance.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's two typefaces, loaded once from the assets "fonts/regular.ttf" and "fonts/bold.ttf".
 * The static getters name the role a text plays; each role uses the regular or the bold face.
 * Before BaseApplication creates the instance they return the system faces.
 */
public final class FontManager {

    private static final String REGULAR_FONT = "fonts/regular.ttf";
    private static final String BOLD_FONT = "fonts/bold.ttf";

    /**
     * Public and assigned from outside; while it is null, every getter answers a system face
     * rather than failing.
     */
    public static FontManager instance;

    private final Typeface regularFace;
    private final Typeface boldFace;

    public FontManager(Context context) {
        // Both assets are read in the constructor, so each face is created once per instance and
        // the getters later only read the fields.
        regularFace = Typeface.createFromAsset(context.getAssets(), REGULAR_FONT);
        boldFace = Typeface.createFromAsset(context.getAssets(), BOLD_FONT);
    }

    public static Typeface getRegularTypeface() {
        // Without an instance, the regular roles fall back to Typeface.DEFAULT and the bold roles,
        // below, to Typeface.DEFAULT_BOLD.
        return instance != null ? instance.regularFace : Typeface.DEFAULT;
    }

    public static Typeface getBoldTypeface() {
        return instance != null ? instance.boldFace : Typeface.DEFAULT_BOLD;
    }

    /**
     * Each getter from here through getAltTypeface answers the regular face, so changing
     * getRegularTypeface changes all of them.
     */
    public static Typeface getTypeface() {
        return getRegularTypeface();
    }

    public static Typeface regular() {
        return getRegularTypeface();
    }

    public static Typeface getRegular() {
        return getRegularTypeface();
    }

    public static Typeface getDefaultTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getDefaultFont() {
        return getRegularTypeface();
    }

    public static Typeface getBodyTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getBodyFont() {
        return getRegularTypeface();
    }

    public static Typeface getMessageTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getInputTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getInputFont() {
        return getRegularTypeface();
    }

    public static Typeface getLabelFont() {
        return getRegularTypeface();
    }

    public static Typeface secondaryTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getSecondaryTypeface() {
        return getRegularTypeface();
    }

    public static Typeface getAltTypeface() {
        return getRegularTypeface();
    }

    /**
     * Each getter from here to the end answers the bold face through getBoldTypeface.
     */
    public static Typeface bold() {
        return getBoldTypeface();
    }

    public static Typeface getBold() {
        return getBoldTypeface();
    }

    public static Typeface getBoldFont() {
        return getBoldTypeface();
    }

    public static Typeface getTitleTypeface() {
        return getBoldTypeface();
    }

    public static Typeface getTitleFont() {
        return getBoldTypeface();
    }

    public static Typeface getHeaderTypeface() {
        return getBoldTypeface();
    }

    public static Typeface getHeaderFont() {
        return getBoldTypeface();
    }

    public static Typeface getButtonFont() {
        return getBoldTypeface();
    }

    public static Typeface primaryTypeface() {
        return getBoldTypeface();
    }

    public static Typeface getPrimaryTypeface() {
        return getBoldTypeface();
    }

    public static Typeface getAccentTypeface() {
        return getBoldTypeface();
    }
}
