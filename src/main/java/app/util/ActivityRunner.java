package app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs a block against a host (usually the current activity) only when that host is present, plus
 * the small view toggles the screens share. Callers pass {@code activity instanceof X ? (X) activity : null},
 * so a host of another type is simply skipped.
 */
public final class ActivityRunner {

    private ActivityRunner() {
    }

    /** Invokes block with target when target is non-null; a null target does nothing. */
    public static <T> void withActivity(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        if (target != null) {
            block.invoke(target);
        }
    }

    /** Same as {@link #withActivity}. */
    public static <T> void run(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        withActivity(target, block);
    }

    /** Same as {@link #withActivity}. */
    public static <T> void runOn(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        withActivity(target, block);
    }

    /** Same as {@link #withActivity}. */
    public static <T> void runWith(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        withActivity(target, block);
    }

    /** Same as {@link #withActivity}. */
    public static <T> void runIfPresent(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        withActivity(target, block);
    }

    /** Same as {@link #withActivity}. */
    public static <T> void runIfNotNull(@Nullable T target, @NonNull Function1<? super T, Unit> block) {
        withActivity(target, block);
    }

    /** True when the view is VISIBLE (not INVISIBLE or GONE). */
    public static boolean isVisible(@NonNull View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Makes the view VISIBLE. */
    public static void show(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Makes the view VISIBLE, fading it in from transparent. */
    public static void showBubble(@NonNull View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(300L).start();
    }

    /** Shows a toolbar text button that starts hidden in its layout. */
    public static void styleButton(@NonNull MaterialButton button) {
        button.setVisibility(View.VISIBLE);
    }
}
