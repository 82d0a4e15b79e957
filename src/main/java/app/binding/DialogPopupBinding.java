/*
 * Bundles the popup's views as public final fields set once by the constructor, with the root kept
 * in a field named root that getRoot returns. The views are passed in ready-made rather than
 * looked up here.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of fragment_dialog_popup: the popup's image (with its loading shimmer), label and action
 * button.
 */
public final class DialogPopupBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final TextView tvLabel;

    /**
     * Every view must be non-null; nothing here checks that, so callers must find all five before
     * constructing.
     */
    public DialogPopupBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnAction,
            @NonNull ShapeableImageView image, @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView tvLabel) {
        this.root = root;
        this.btnAction = btnAction;
        this.image = image;
        this.shimmer = shimmer;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
