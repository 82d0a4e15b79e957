/*
 * Builds layout params that pin a square child to all four edges of its ConstraintLayout parent,
 * and makes sure a view sits inside a ConstraintLayout, wrapping it only when needed.
 */
package com.peldalio.sdk.android.extensions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

public final class ConstraintLayoutExtensionsKt {

    @NotNull
    public static final ConstraintLayout.LayoutParams getParentAlignmentParams(int size) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        // 0 is ConstraintLayout's parent id, so each edge is tied to the parent's matching edge.
        params.startToStart = 0;
        params.endToEnd = 0;
        params.topToTop = 0;
        params.bottomToBottom = 0;
        return params;
    }

    @NotNull
    public static final ConstraintLayout getOrWrapConstraintLayout(@NotNull View view) {
        if (view instanceof ConstraintLayout) {
            return (ConstraintLayout) view;
        }
        ConstraintLayout constraintLayout = new ConstraintLayout(view.getContext());
        // -1 is MATCH_PARENT, so the view fills its new container; a view that already has a
        // parent makes addView throw.
        constraintLayout.addView(view, getParentAlignmentParams(-1));
        return constraintLayout;
    }

}
