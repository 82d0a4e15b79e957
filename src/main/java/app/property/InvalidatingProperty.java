/*
 * A Kotlin-style property delegate: getValue and setValue receive the delegated KProperty, which
 * must be non-null. They read and write a single stored value, and onChange fires from setValue
 * only.
 */
package app.property;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.KProperty;

import kotlin.Unit;

// Holds a value and runs the callback whenever a different value is stored.
public final class InvalidatingProperty<T> {
    @NotNull
    public final Function0<Unit> onChange;
    public T value;

    public Object getValue(@NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    public void setValue(@NotNull KProperty property, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Intrinsics.areEqual compares with equals and accepts nulls, so storing 5 over 5, or null
        // over null, leaves the callback silent.
        if (!Intrinsics.areEqual(value, newValue)) {
            value = (T) newValue;
            onChange.invoke();
        }
    }

    /**
     * The initial value is stored without invoking onChange.
     */
    public InvalidatingProperty(T initialValue, @NotNull Function0<Unit> onChange) {
        this.onChange = onChange;
        this.value = initialValue;
    }
}
