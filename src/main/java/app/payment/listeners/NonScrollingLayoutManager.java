/*
 * A vertical, non-reversed linear layout (orientation 1) whose canScrollVertically returns false,
 * so a RecyclerView using it does not scroll vertically on its own.
 */
package app.payment.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context, 1, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
