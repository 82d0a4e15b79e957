package app.property;

import android.view.View;

import ir.m_2;

import vq.c0_2;

public final class ViewPropertyKt {
    public static final InvalidatingProperty invalidatingProperty(final View $this$invalidatingProperty, Object initialValue) {
        m_2.f($this$invalidatingProperty, "<this>");
        // Each stored change invalidates the view, so its next draw uses the new value.
        return new InvalidatingProperty<>(initialValue, () -> {
            $this$invalidatingProperty.invalidate();
            return c0_2.a;
        });
    }
}
