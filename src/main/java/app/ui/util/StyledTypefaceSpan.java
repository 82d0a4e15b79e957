/*
 * A text span that draws with a given Typeface and colour, and keeps the bold or italic look the
 * text had even if the new face lacks that style.
 */
package app.ui.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class StyledTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;
    public final int color;

    public StyledTypefaceSpan(@NonNull Typeface typeface, @ColorInt int color) {
        // The family name is not used, because both state methods below apply the typeface object
        // directly.
        super("");
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(color);
        applyTypeface(paint, typeface);
    }

    @Override
    public final void updateMeasureState(@NonNull TextPaint paint) {
        // Colour is left out here because it does not affect text metrics.
        applyTypeface(paint, typeface);
    }

    // Fakes bold/italic for styles the paint had that the new typeface lacks.
    public static void applyTypeface(@NonNull Paint paint, @NonNull Typeface newTypeface) {
        Typeface oldTypeface = paint.getTypeface();
        int flagsToSet;
        int oldStyle = oldTypeface == null ? 0 : oldTypeface.getStyle();
        // These are the style bits the old face had and the new one lacks. Example: an old
        // BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so bold is faked and the text is skewed;
        // an old BOLD with a new BOLD gives 0.
        flagsToSet = oldStyle & ~newTypeface.getStyle();
        if ((flagsToSet & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((flagsToSet & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right, imitating italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(newTypeface);
    }
}
