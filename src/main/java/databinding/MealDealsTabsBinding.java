/*
 * Gives typed access to a small segmented control: a group holding a meal-deal button and a
 * sandwich-only button, under a ConstraintLayout root. The constructor only stores the references.
 * Callers read the fields to set labels or listen for the chosen segment, and getRoot returns the
 * layout for inclusion in the item screen.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Views of the meal-deal tabs of the item screen: the "meal deal" and "sandwich only" choices.
 */
public final class MealDealsTabsBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    /**
     * The SegmentedButtonGroup that the two buttons below belong to. Selection changes are
     * observed on the group rather than on each button.
     */
    @NonNull public final SegmentedButtonGroup buttonType;
    @NonNull public final SegmentedButton mealDealButton;
    @NonNull public final SegmentedButton sandwichOnlyButton;

    /**
     * mealDealButton and sandwichOnlyButton share a type, so passing them in swapped order
     * compiles silently and flips which choice each field names.
     */
    public MealDealsTabsBinding(@NonNull ConstraintLayout rootView,
            @NonNull SegmentedButtonGroup buttonType,
            @NonNull SegmentedButton mealDealButton,
            @NonNull SegmentedButton sandwichOnlyButton) {
        this.rootView = rootView;
        this.buttonType = buttonType;
        this.mealDealButton = mealDealButton;
        this.sandwichOnlyButton = sandwichOnlyButton;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers can use layout methods on the root
     * without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
