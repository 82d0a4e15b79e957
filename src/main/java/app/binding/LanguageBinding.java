/*
 * Holds the views of one language layout, filled in one of two ways. The static bind finds three
 * SegmentedButtons and a SegmentedButtonGroup under a root and calls the variant-1 constructor.
 * The variant-0 constructor stores card-layout views in the same fields. Fields are typed View so
 * both shapes fit, and readers must check variant before casting them. getRoot returns rootLayout
 * in either case.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageBinding implements ViewBinding {

    // 0: card layout, 1: language selector layout created by bind()
    public final int variant;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View arabicButton;
    @NonNull public final View englishButton;
    @NonNull public final View frenchButton;
    @NonNull public final ConstraintLayout languageLayout;
    @NonNull public final View languageGroup;

    public LanguageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull SegmentedButton arabicButton,
            @NonNull SegmentedButton englishButton,
            @NonNull SegmentedButton frenchButton,
            @NonNull ConstraintLayout languageLayout,
            @NonNull SegmentedButtonGroup languageGroup) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.arabicButton = arabicButton;
        this.englishButton = englishButton;
        this.frenchButton = frenchButton;
        this.languageLayout = languageLayout;
        this.languageGroup = languageGroup;
    }

    /**
     * Both branches return rootLayout, so variant does not change the result.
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
     * Stores the card views under the button field names: card becomes englishButton, innerLayout
     * becomes arabicButton, image becomes frenchButton and label becomes languageGroup. In variant
     * 0 these fields must not be cast to SegmentedButton.
     */
    public LanguageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialCardView card,
            @NonNull ConstraintLayout languageLayout,
            @NonNull ConstraintLayout innerLayout,
            @NonNull ImageView image,
            @NonNull TextView label) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.englishButton = card;
        this.languageLayout = languageLayout;
        this.arabicButton = innerLayout;
        this.frenchButton = image;
        this.languageGroup = label;
    }

    /**
     * Looks up each required child in turn and returns only when all four are found. The root is
     * cast to ConstraintLayout and used as both rootLayout and languageLayout, so a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    public static LanguageBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so after a failed lookup it names the
        // missing view. For example, if arabic and english exist but french does not, id is
        // R.id.french when control reaches the throw.
        int id = R.id.arabic;
        SegmentedButton arabic = (SegmentedButton) ViewBindings.findChildViewById(view, R.id.arabic);
        if (arabic != null) {
            id = R.id.english;
            SegmentedButton english = (SegmentedButton) ViewBindings.findChildViewById(view, R.id.english);
            if (english != null) {
                id = R.id.french;
                SegmentedButton french = (SegmentedButton) ViewBindings.findChildViewById(view, R.id.french);
                if (french != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    id = R.id.language_segmented;
                    SegmentedButtonGroup group = (SegmentedButtonGroup) ViewBindings.findChildViewById(view, R.id.language_segmented);
                    if (group != null) {
                        return new LanguageBinding(layout, arabic, english, french, layout, group);
                    }
                }
            }
        }
        // The missing view is reported by its resource name, which getResourceName resolves from
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
