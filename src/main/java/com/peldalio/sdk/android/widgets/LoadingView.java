/*
 * Custom ConstraintLayout that fills itself from the loading_view layout as soon as it is built,
 * whether it is created from code or from XML.
 */
package com.peldalio.sdk.android.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.peldalio.sdk.android.R;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadingView extends ConstraintLayout {
    /**
     * The shorter constructors pass null attributes and a zero style so that every path reaches
     * the inflating constructor.
     */
    public LoadingView(@NotNull Context context) {
        this(context, null, 0);
    }

    public LoadingView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views directly as children of this layout, so the
        // returned view is not needed.
        ContextExtensionsKt.getInflater(context).inflate(R.layout.loading_view, this, true);
    }
}
