package app.payment.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager (orientation 1). The context argument is not used.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(1);
    }

    @Override
    public final boolean g() {
        return false;
    }
}
