/*
 * A RecyclerView smooth scroller whose speed depends on the list's total scroll range, so a scroll
 * over the whole range takes about 1500 ms. It snaps the target item to the start edge on both
 * axes.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

public final class PixelSpeedSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView recyclerView;
    /**
     * -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target's start with the list's
     * start.
     */
    public final int snapPreference = -1;

    public PixelSpeedSmoothScroller(RecyclerView recyclerView,Context context){
        super(context);
        this.recyclerView = recyclerView;
    }

    // Constant total duration regardless of content length.
    @Override
    public final float calculateSpeedPerPixel(@Nullable DisplayMetrics displayMetrics) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Picks the horizontal range when the layout manager scrolls horizontally; otherwise,
        // including when there is no layout manager, it uses the vertical range.
        int range = layoutManager != null && layoutManager.canScrollHorizontally()
                ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange();
        // The value is milliseconds per pixel, e.g. a range of 3000 px gives 0.5 ms/px. A range of
        // 0 falls back to the default speed, which avoids dividing by zero.
        return range > 0 ? 1500f / range : super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return snapPreference;
    }

}
