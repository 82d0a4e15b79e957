/*
 * Plain holder for the promotion screen's views. It has no inflate or bind, so the caller looks up
 * the eight views itself and passes them to the constructor. getRoot returns the ConstraintLayout
 * that was passed in.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_promotion: the campaign's image, name, description, rules and the
 * avail/remove button (also reachable as actionButton).
 */
public final class FragmentPromotionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton avail;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView digitalDesc;
    @NonNull
    public final TextView digitalName;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ShimmerFrameLayout imageShimmer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView requirementsLabel;

    /**
     * Stores the given views as they are, with no null or type checks. Nine fields are filled from
     * eight parameters because one button fills two fields.
     */
    public FragmentPromotionBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton avail,
            @NonNull TextView digitalDesc, @NonNull TextView digitalName, @NonNull ImageView image,
            @NonNull ShimmerFrameLayout imageShimmer, @NonNull RecyclerView recyclerView,
            @NonNull TextView requirementsLabel) {
        this.root = root;
        this.avail = avail;
        // Points to the same MaterialButton object as avail, not a copy. A listener or text set
        // through either field changes one view.
        this.actionButton = avail;
        this.digitalDesc = digitalDesc;
        this.digitalName = digitalName;
        this.image = image;
        this.imageShimmer = imageShimmer;
        this.recyclerView = recyclerView;
        this.requirementsLabel = requirementsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
