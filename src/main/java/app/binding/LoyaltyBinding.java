/*
 * Holder for the points redemption dialog's views. Its constructor takes nine views that are
 * already found and stores them, with no lookup or inflation in this class. One extra field,
 * amountInput, refers to the same object as pointsInSar. getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of dialog_redeem_loyalty (the points redemption dialog). The points field is reachable
 * both as pointsInSar and as amountInput.
 */
public final class LoyaltyBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView availableLabel;
    @NonNull public final MaterialButton applyButton;
    @NonNull public final MaterialButton cancelButton;
    @NonNull public final MaterialButton useAllButton;
    @NonNull public final AppCompatTextView howMuchLabel;
    @NonNull public final AppCompatTextView loyaltyLabel;
    @NonNull public final TextInputEditText pointsInSar;
    /**
     * Has no parameter of its own; the constructor fills it from pointsInSar.
     */
    @NonNull public final TextInputEditText amountInput;
    @NonNull public final AppCompatTextView tvErrorPointsInSar;

    /**
     * Stores its arguments without checks. The three MaterialButton parameters are next to each
     * other, so their order decides which field each button lands in.
     */
    public LoyaltyBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView availableLabel,
                          @NonNull MaterialButton applyButton, @NonNull MaterialButton cancelButton,
                          @NonNull MaterialButton useAllButton, @NonNull AppCompatTextView howMuchLabel,
                          @NonNull AppCompatTextView loyaltyLabel, @NonNull TextInputEditText pointsInSar,
                          @NonNull AppCompatTextView tvErrorPointsInSar) {
        this.rootLayout = rootLayout;
        this.availableLabel = availableLabel;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.useAllButton = useAllButton;
        this.howMuchLabel = howMuchLabel;
        this.loyaltyLabel = loyaltyLabel;
        this.pointsInSar = pointsInSar;
        // Makes amountInput the same TextInputEditText as pointsInSar. Text entered in the dialog
        // is readable through either name, and a change made through one shows through the other.
        this.amountInput = pointsInSar;
        this.tvErrorPointsInSar = tvErrorPointsInSar;
    }

    /**
     * Returns rootLayout typed as View; the rootLayout field gives ConstraintLayout access.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
