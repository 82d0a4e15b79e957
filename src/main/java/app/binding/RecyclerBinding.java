/*
 * Pairs a RecyclerView and an optional empty view with a root whose concrete type is chosen by
 * layoutId.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    // 0: ConstraintLayout root, otherwise LinearLayout root
    public final int layoutId;
    @NonNull public final ViewGroup rootView;
    @NonNull public final RecyclerView recyclerView;
    /**
     * This may be null, so callers must check it before changing its visibility.
     */
    @Nullable public final View emptyView;

    public RecyclerBinding(@NonNull ViewGroup rootView, @NonNull RecyclerView recyclerView, @Nullable View emptyView, int layoutId) {
        this.layoutId = layoutId;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Casts according to layoutId: 0 expects a ConstraintLayout and any other value a
        // LinearLayout. A LinearLayout root built with layoutId 0 therefore throws
        // ClassCastException here.
        switch (layoutId) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

}
