/*
 * Wraps the order type dialog's root and seven child views. There is no bind or inflate here:
 * instances come only from the public constructor, which stores the views it is given and checks
 * nothing. getRoot returns the ConstraintLayout passed as rootLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_dialog_select_order_type that the order type dialog uses: the title and the
 * pickup (first) and delivery (second) entries with their labels and icons.
 */
public final class SelectOrderTypeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView firstContainer;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final CardView secondContainer;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView titleView;

    /**
     * Several parameters share a type, such as the two ImageViews, the two CardViews and the three
     * TextViews. Swapping them, or passing secondImage after secondContainer instead of before,
     * compiles without error and silently wires the wrong view.
     */
    public SelectOrderTypeBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView firstContainer,
            @NonNull TextView firstLabel, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull CardView secondContainer, @NonNull TextView secondLabel, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.firstContainer = firstContainer;
        this.firstLabel = firstLabel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.secondContainer = secondContainer;
        this.secondLabel = secondLabel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
