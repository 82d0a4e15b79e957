/*
 * Wraps a single ConstraintLayout and returns it from getRoot; no child views are exposed, so
 * anything inside must be found through the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    public EmptyStateBinding(
            @NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
