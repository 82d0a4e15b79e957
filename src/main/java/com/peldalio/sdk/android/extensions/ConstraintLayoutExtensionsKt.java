package com.peldalio.sdk.android.extensions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.jetbrains.annotations.NotNull;

public final class ConstraintLayoutExtensionsKt {

    @NotNull
    public static final ConstraintLayout.LayoutParams getParentAlignmentParams(int size) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        params.l = 0;
        params.v = 0;
        params.t = 0;
        params.i = 0;
        return params;
    }

    @NotNull
    public static final ConstraintLayout getOrWrapConstraintLayout(@NotNull View view) {
        if (view instanceof ConstraintLayout) {
            return (ConstraintLayout) view;
        }
        ConstraintLayout constraintLayout = new ConstraintLayout(view.getContext());
        constraintLayout.addView(view, getParentAlignmentParams(-1));
        return constraintLayout;
    }

}
