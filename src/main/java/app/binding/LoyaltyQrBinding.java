/*
 * Holder for the loyalty QR screen. The constructor stores twelve arguments, ten views plus the
 * root and a nested toolbar binding, unchecked. It then fills nine alias fields from them, so the
 * alias fields add no new views. getRoot returns the root ConstraintLayout typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import databinding.ToolbarBinding;

/**
 * Views of activity_loyalty_qr (the loyalty QR redemption screen). The countdown code names some
 * views by their role: the QR image is also qrCodeView / qrImage, the expiry row countdownLayout /
 * timerLayout, the regenerate link expiredLayout / placeholderLayout (shown once the code has
 * expired), the expiry label tvExpiryLabel, the remaining time tvCountdown and the promo code
 * codeText.
 */
public final class LoyaltyQrBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView btnRegenerate;
    @NonNull public final LinearLayout expiryLayout;
    @NonNull public final ImageView ivQrCode;
    /**
     * A nested binding rather than a view, so its views are reached through its own fields or its
     * getRoot.
     */
    @NonNull public final ToolbarBinding toolbar;
    @NonNull public final TextView tvClaimDiscountInStore;
    @NonNull public final TextView tvClaimDiscountInStoreSub;
    @NonNull public final TextView tvClaimYourDiscount;
    @NonNull public final TextView tvClaimYourDiscountSub;
    @NonNull public final TextView tvExpiry;
    @NonNull public final TextView tvExpiryTime;
    @NonNull public final TextView tvPromoCode;

    /**
     * Each of the fields below points to one of the views above and is assigned after them in the
     * constructor.
     */
    @NonNull public final ImageView qrCodeView;
    @NonNull public final ImageView qrImage;
    /**
     * Typed only as View, so LinearLayout-specific calls need expiryLayout.
     */
    @NonNull public final View countdownLayout;
    @NonNull public final View timerLayout;
    @NonNull public final View expiredLayout;
    @NonNull public final View placeholderLayout;
    @NonNull public final TextView tvExpiryLabel;
    @NonNull public final TextView tvCountdown;
    @NonNull public final TextView codeText;

    public LoyaltyQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRegenerate,
                            @NonNull LinearLayout expiryLayout, @NonNull ImageView ivQrCode,
                            @NonNull ToolbarBinding toolbar, @NonNull TextView tvClaimDiscountInStore,
                            @NonNull TextView tvClaimDiscountInStoreSub, @NonNull TextView tvClaimYourDiscount,
                            @NonNull TextView tvClaimYourDiscountSub, @NonNull TextView tvExpiry,
                            @NonNull TextView tvExpiryTime, @NonNull TextView tvPromoCode) {
        this.rootView = rootView;
        this.btnRegenerate = btnRegenerate;
        this.expiryLayout = expiryLayout;
        this.ivQrCode = ivQrCode;
        this.toolbar = toolbar;
        this.tvClaimDiscountInStore = tvClaimDiscountInStore;
        this.tvClaimDiscountInStoreSub = tvClaimDiscountInStoreSub;
        this.tvClaimYourDiscount = tvClaimYourDiscount;
        this.tvClaimYourDiscountSub = tvClaimYourDiscountSub;
        this.tvExpiry = tvExpiry;
        this.tvExpiryTime = tvExpiryTime;
        this.tvPromoCode = tvPromoCode;
        this.qrCodeView = ivQrCode;
        this.qrImage = ivQrCode;
        // countdownLayout and timerLayout are both expiryLayout. Toggling either shows or hides
        // the same expiry row.
        this.countdownLayout = expiryLayout;
        this.timerLayout = expiryLayout;
        // expiredLayout and placeholderLayout are both the regenerate TextView, not a separate
        // layout. Setting expiredLayout VISIBLE and then placeholderLayout GONE leaves the button
        // hidden, because the last call on the one view wins.
        this.expiredLayout = btnRegenerate;
        this.placeholderLayout = btnRegenerate;
        this.tvExpiryLabel = tvExpiry;
        // The countdown text is written into tvExpiryTime, and codeText below writes into
        // tvPromoCode.
        this.tvCountdown = tvExpiryTime;
        this.codeText = tvPromoCode;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
