/*
 * Builds an InvalidatingProperty whose change callback calls invalidate on the given non-null
 * view, so every stored value that differs from the current one requests a redraw.
 */
package app.property;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ViewPropertyKt {
    public static final InvalidatingProperty invalidatingProperty(final View $this$invalidatingProperty, Object initialValue) {
        Intrinsics.checkNotNullParameter($this$invalidatingProperty, "<this>");
        return new InvalidatingProperty<>(initialValue, () -> {
            $this$invalidatingProperty.invalidate();
            return Unit.INSTANCE;
        });
    }
}
