package app.property;

import hr.a_2;
import ir.m_2;

import org.jetbrains.annotations.NotNull;

import pr.l_2;

import vq.c0_2;

// Holds a value and runs the callback whenever a different value is stored.
public final class InvalidatingProperty<T> {
    @NotNull
    public final a_2<c0_2> onChange;
    public T value;

    /**
     * The property argument goes only to m_2.f; the stored field is always what comes back.
     */
    public Object getValue(@NotNull l_2 property) {
        m_2.f(property, "property");
        return value;
    }

    public void setValue(@NotNull l_2 property, Object newValue) {
        m_2.f(property, "property");
        if (!m_2.a(value, newValue)) {
            value = (T) newValue;
            // Called after the store, so the callback already sees the new value.
            onChange.invoke();
        }
    }

    public InvalidatingProperty(T initialValue, @NotNull a_2<c0_2> onChange) {
        this.onChange = onChange;
        this.value = initialValue;
    }
}
