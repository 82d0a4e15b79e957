/*
 * Bundles one screen section's views for two layouts, and the constructor that runs sets variant.
 * Fields whose type differs between the two shapes are typed View or Object, so either constructor
 * can fill them. getRoot returns rootLayout in both cases.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

    // 0: card layout, 1: sliding panel layout
    public final int variant;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View contentView;
    /**
     * In variant 1 this is a ProfileBinding and in variant 0 a MaterialCardView, so a reader must
     * check variant before casting it; main, content and cardHolder always refer to this same
     * object.
     */
    @NonNull public final Object primaryContent;
    @NonNull public final Object secondaryContent;
    /** The names the cart screen reads primaryContent under. */
    @NonNull public final Object main, content, cardHolder;
    /**
     * Holds the SlidingUpPanelLayout in variant 1 and a TextView in variant 0.
     */
    @NonNull public final View bottomView;
    @NonNull public final ImageView imageView;

    public CardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentView,
            @NonNull ProfileBinding primaryContent,
            @NonNull PanelContentBinding secondaryContent,
            @NonNull SlidingUpPanelLayout bottomView,
            @NonNull ImageView imageView) {
        this.variant = 1;
        this.main = this.content = this.cardHolder = primaryContent;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.bottomView = bottomView;
        this.imageView = imageView;
    }

    /**
     * Both branches return rootLayout, so the result is the same for every variant.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Delegates to getRootLayout, so the root is the ConstraintLayout given first to either
     * constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Parameter order differs from the variant-1 constructor: imageView is third here and last
     * there, so arguments must be matched by position to the right overload.
     */
    public CardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton contentView,
            @NonNull ImageView imageView,
            @NonNull MaterialCardView primaryContent,
            @NonNull View secondaryContent,
            @NonNull TextView bottomView) {
        this.variant = 0;
        this.main = this.content = this.cardHolder = primaryContent;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.imageView = imageView;
        this.primaryContent = primaryContent;
        this.secondaryContent = secondaryContent;
        this.bottomView = bottomView;
    }

}
