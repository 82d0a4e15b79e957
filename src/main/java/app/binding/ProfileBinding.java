/*
 * Holds references to 58 views and one nested HeaderItemBinding, so callers reach each widget
 * through a field. Everything is set once by the single constructor, whose parameters follow the
 * field declaration order. headerItemBinding is also exposed as promoItem and imageLayout.
 * CardBinding's variant-1 constructor takes an instance of this class as primaryContent, so code
 * holding such a CardBinding reaches these views by casting that field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MaterialButton actionButton;
    /**
     * Text fields are a mix of AppCompatTextView and plain TextView; for example titleText is
     * AppCompatTextView while countText is TextView. Code that needs a specific subtype must check
     * each field's declared type.
     */
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final RecyclerView listView;
    @NonNull public final TextView countText;
    /**
     * avatarImage and profileImage are two separate CircleImageView objects, so an image loaded
     * into one does not appear in the other.
     */
    @NonNull public final CircleImageView avatarImage;
    @NonNull public final CardView avatarCard;
    @NonNull public final LinearLayout infoLayout;
    @NonNull public final LinearLayout detailLayout;
    @NonNull public final AppCompatTextView detailLabel;
    @NonNull public final TextView detailValue;
    @NonNull public final CardView detailCard;
    /**
     * dividerTop and dividerBottom are typed only as View, so they offer no widget methods beyond
     * what every View has, such as visibility, background and layout parameters.
     */
    @NonNull public final View dividerTop;
    @NonNull public final View dividerBottom;
    @NonNull public final AppCompatTextView footerText;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final AppCompatTextView priceText;
    /**
     * loadingAnimation and emptyAnimation are separate LottieAnimationView objects, each with its
     * own playback, started with playAnimation and halted with pauseAnimation or cancelAnimation.
     */
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final LinearLayout actionsLayout;
    @NonNull public final AppCompatTextView timeText;
    @NonNull public final AppCompatTextView dateText;
    /**
     * actionButton, submitButton and saveButton are separate MaterialButton objects, and each
     * needs its own click listener.
     */
    @NonNull public final MaterialButton submitButton;
    /**
     * overlayFrame and bottomFrame are FrameLayouts, which stack their children so that later
     * children draw over earlier ones.
     */
    @NonNull public final FrameLayout overlayFrame;
    @NonNull public final AppCompatTextView errorText;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final CircleImageView profileImage;
    @NonNull public final TextView nameText;
    @NonNull public final TextView phoneText;
    @NonNull public final LinearLayout fieldsLayout;
    @NonNull public final TextView emailLabel;
    @NonNull public final TextView emailText;
    /**
     * There are two separate editable fields: inputField is an EditText and editText is an
     * AppCompatEditText, and reading one never reflects input typed into the other.
     */
    @NonNull public final EditText inputField;
    @NonNull public final CardView inputCard;
    @NonNull public final AppCompatTextView inputHint;
    @NonNull public final TextView inputValue;
    @NonNull public final TextView inputError;
    @NonNull public final AppCompatTextView helperText;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final TextView cancelText;
    @NonNull public final AppCompatEditText editText;
    @NonNull public final AppCompatTextView editHint;
    /**
     * The next declaration and the constructor make headerItemBinding, promoItem and imageLayout
     * one object, so state changed through any of the three names is seen through the others.
     */
    @NonNull public final HeaderItemBinding headerItemBinding;
    /** The names the cart screen reads headerItemBinding under. */
    @NonNull public final HeaderItemBinding promoItem, imageLayout;
    /**
     * bottomCard and the other CardView fields are androidx CardView, not MaterialCardView, so
     * MaterialCardView-only calls such as setStrokeColor do not compile on them.
     */
    @NonNull public final CardView bottomCard;
    @NonNull public final FrameLayout bottomFrame;
    @NonNull public final ImageView iconImage;
    /**
     * gridList and listView are two separate RecyclerViews, and each needs its own layout manager
     * and adapter before it shows rows.
     */
    @NonNull public final RecyclerView gridList;
    @NonNull public final AppCompatTextView badgeText;
    @NonNull public final AppCompatTextView badgeCount;
    @NonNull public final AppCompatTextView statusText;
    @NonNull public final AppCompatTextView subStatusText;
    @NonNull public final CardView statusCard;
    @NonNull public final AppCompatTextView statusValue;
    @NonNull public final AppCompatTextView statusLabel;
    @NonNull public final LottieAnimationView emptyAnimation;
    @NonNull public final AppCompatTextView emptyText;
    @NonNull public final AppCompatTextView emptyHint;
    @NonNull public final CardView emptyCard;

    /**
     * All 59 arguments are positional, with same-typed runs such as badgeText, badgeCount,
     * statusText and subStatusText. A swapped pair compiles and only misplaces content at runtime,
     * so callers must follow exactly this order.
     */
    public ProfileBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton actionButton,
            @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull AppCompatTextView subtitleText,
            @NonNull RecyclerView listView,
            @NonNull TextView countText,
            @NonNull CircleImageView avatarImage,
            @NonNull CardView avatarCard,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout detailLayout,
            @NonNull AppCompatTextView detailLabel,
            @NonNull TextView detailValue,
            @NonNull CardView detailCard,
            @NonNull View dividerTop,
            @NonNull View dividerBottom,
            @NonNull AppCompatTextView footerText,
            @NonNull ConstraintLayout footerLayout,
            @NonNull AppCompatTextView priceText,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayout actionsLayout,
            @NonNull AppCompatTextView timeText,
            @NonNull AppCompatTextView dateText,
            @NonNull MaterialButton submitButton,
            @NonNull FrameLayout overlayFrame,
            @NonNull AppCompatTextView errorText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull CircleImageView profileImage,
            @NonNull TextView nameText,
            @NonNull TextView phoneText,
            @NonNull LinearLayout fieldsLayout,
            @NonNull TextView emailLabel,
            @NonNull TextView emailText,
            @NonNull EditText inputField,
            @NonNull CardView inputCard,
            @NonNull AppCompatTextView inputHint,
            @NonNull TextView inputValue,
            @NonNull TextView inputError,
            @NonNull AppCompatTextView helperText,
            @NonNull MaterialButton saveButton,
            @NonNull TextView cancelText,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatTextView editHint,
            @NonNull HeaderItemBinding headerItemBinding,
            @NonNull CardView bottomCard,
            @NonNull FrameLayout bottomFrame,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView gridList,
            @NonNull AppCompatTextView badgeText,
            @NonNull AppCompatTextView badgeCount,
            @NonNull AppCompatTextView statusText,
            @NonNull AppCompatTextView subStatusText,
            @NonNull CardView statusCard,
            @NonNull AppCompatTextView statusValue,
            @NonNull AppCompatTextView statusLabel,
            @NonNull LottieAnimationView emptyAnimation,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView emptyHint,
            @NonNull CardView emptyCard) {
        // These are plain stores with no checks. @NonNull is a lint hint only, so a null argument
        // fails later, at the first use of its field.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.countText = countText;
        this.avatarImage = avatarImage;
        this.avatarCard = avatarCard;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.detailLabel = detailLabel;
        this.detailValue = detailValue;
        this.detailCard = detailCard;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.loadingAnimation = loadingAnimation;
        this.actionsLayout = actionsLayout;
        this.timeText = timeText;
        this.dateText = dateText;
        this.submitButton = submitButton;
        this.overlayFrame = overlayFrame;
        this.errorText = errorText;
        this.contentLayout = contentLayout;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.fieldsLayout = fieldsLayout;
        this.emailLabel = emailLabel;
        this.emailText = emailText;
        this.inputField = inputField;
        this.inputCard = inputCard;
        this.inputHint = inputHint;
        this.inputValue = inputValue;
        this.inputError = inputError;
        this.helperText = helperText;
        this.saveButton = saveButton;
        this.cancelText = cancelText;
        this.editText = editText;
        this.editHint = editHint;
        this.headerItemBinding = headerItemBinding;
        // Copies the same reference into both alias fields, so all three always match; being
        // final, none of them can be reassigned later.
        this.promoItem = this.imageLayout = headerItemBinding;
        this.bottomCard = bottomCard;
        this.bottomFrame = bottomFrame;
        this.iconImage = iconImage;
        this.gridList = gridList;
        this.badgeText = badgeText;
        this.badgeCount = badgeCount;
        this.statusText = statusText;
        this.subStatusText = subStatusText;
        this.statusCard = statusCard;
        this.statusValue = statusValue;
        this.statusLabel = statusLabel;
        this.emptyAnimation = emptyAnimation;
        this.emptyText = emptyText;
        this.emptyHint = emptyHint;
        this.emptyCard = emptyCard;
    }

    /**
     * Returns the rootLayout given as the first constructor argument, the same object each time.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
