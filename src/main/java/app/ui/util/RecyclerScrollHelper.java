/*
 * Starts a smooth scroll to an adapter position using PixelSpeedSmoothScroller.
 */
package app.ui.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecyclerScrollHelper {

    public static final void smoothScrollToPosition(@NotNull final RecyclerView recyclerView,int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Context context = recyclerView.getContext();
        // A fresh scroller is needed for each call, because a smooth scroller is single-use once
        // started.
        final PixelSpeedSmoothScroller speeder = new PixelSpeedSmoothScroller(recyclerView, context);
        speeder.setTargetPosition(position);
        RecyclerView.LayoutManager layManager = recyclerView.getLayoutManager();
        // Without a layout manager nothing happens, and the call returns silently.
        if (layManager != null) {
            layManager.startSmoothScroll((RecyclerView.SmoothScroller) speeder);
        }
    }
}
