/*
 * Pairs a ConstraintLayout root with a nested CartHeaderBinding; getRoot returns only the outer
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemLayoutBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    /**
     * This is a binding object, not a View, so the views it covers are reached through it rather
     * than through rootLayout.
     */
    @NonNull public final CartHeaderBinding contentBinding;

    public ItemLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CartHeaderBinding contentBinding) {
        this.rootLayout = rootLayout;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
