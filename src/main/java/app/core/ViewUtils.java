package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import fonts.FontManager;

/**
 * View helpers: the concept's colours (the "ColorMain" of the application config), dp sizes,
 * the app's typefaces over a view tree, and views or vector drawables drawn into bitmaps.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Gives every text in the tree the app's typeface: bold texts the bold face, others the regular one. */
    public static void styleView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            boolean bold = current != null && current.isBold();
            textView.setTypeface(bold ? FontManager.getBoldTypeface() : FontManager.getRegularTypeface());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                styleView(group.getChildAt(i));
            }
        }
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** The concept's main colour. */
    public static int getThemeColor(Context context) {
        return Color.parseColor(AppCache.getInstance().getColorMain());
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context);
    }

    public static int d(Context context) {
        return getThemeColor(context);
    }

    public static int getBackgroundColor(Context context) {
        return getThemeColor(context);
    }

    public static int getHeaderBackgroundColor(Context context) {
        return getThemeColor(context);
    }

    /** The main colour with the given alpha (0-255). */
    public static int getStatusBarColor(Context context, int alpha) {
        int color = getThemeColor(context);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The theme's accent colour (colorAccent), or the main colour when the theme has none. */
    public static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return getThemeColor(context);
    }

    /** The theme's primary text colour. */
    public static int getTextColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return Color.BLACK;
    }

    /** A filled circle of the given "#RRGGBB" colour. */
    public static Drawable createColorDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(color));
        drawable.setSize(48, 48);
        return drawable;
    }

    /** The view measured at its natural size, laid out and drawn into a bitmap. */
    public static Bitmap getBitmapFromView(Context context, View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap createBitmapFromView(Context context, View view) {
        return getBitmapFromView(context, view);
    }

    public static Bitmap viewToBitmap(Context context, View view) {
        return getBitmapFromView(context, view);
    }

    /** A map marker icon drawn from a (vector) drawable at its intrinsic size. */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static BitmapDescriptor markerIcon(Context context, int drawableId) {
        return bitmapDescriptorFromVector(context, drawableId);
    }
}
