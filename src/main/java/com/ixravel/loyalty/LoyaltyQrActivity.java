/*
 * Shows a loyalty QR code and a promo code for use in store. onCreate inflates the layout, checks
 * each required view, builds the binding, seeds points, code, expiresAt and qrData from the intent
 * extras and starts a LoyaltyPresenter2. setupViews wires the close and regenerate buttons and
 * launches a LoyaltyQrCoroutine with the current qrData. showRedemption stores a new redemption's
 * values and, when the redemption carries QR data, serializes that data to JSON and launches the
 * coroutine again. The binding and the qrData, points, code and expiresAt fields are the state
 * these paths share.
 */
package com.ixravel.loyalty;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.QrData;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import app.core.AppCache;
import app.core.ViewUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import app.binding.LoyaltyQrBinding;
import databinding.ToolbarBinding;

import app.listeners2.DialogCancelClickListener;

import loyalty.LoyaltyHistoryView;
import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenter2;
import loyalty.LoyaltyQrCoroutine;
import loyalty.QrCountdownTimer;

import config.AppConfig;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoyaltyQrActivity extends BaseActivity implements LoyaltyPresenter {

    /**
     * The value of code until an intent extra or a redemption supplies one; it is also the default
     * used for the code extra.
     */
    public static final int UNSET_CODE = 0;

    public LoyaltyQrBinding binding;
    public LoyaltyHistoryView presenter;

    /**
     * Nullable timer handle; within this class it is only ever cleared, in onDestroy.
     */
    public @Nullable QrCountdownTimer job;

    /**
     * Replaced by the qr-data extra in onCreate or by a redemption's QR data as JSON; setupViews
     * passes whatever it holds at that moment to the coroutine.
     */
    public @NotNull String qrData = "";
    public int points;
    public int code = UNSET_CODE;
    /**
     * Set either from the expires-at extra through Long.parseLong or from a redemption's timestamp
     * through AppConfig.parseTimestamp.
     */
    public long expiresAt;
    /**
     * Any answer closes the loading dialog. A null redemption (a refused or unreadable one) leaves
     * everything else unchanged. A redemption without QR data updates points, code and expiry but
     * leaves the screen as it is.
     */
    public void showRedemption(@Nullable final LoyaltyPointsPosRedemption redemption) {
        this.dismissDialogs();

        LoyaltyPointsPosRedemption result = redemption;
        if (result != null) {

            // A non-null redemption always overwrites points and code, whether or not it carries
            // QR data.
            points = result.getPoints();
            result.getValue();

            code = result.getCode();

            String expiresAt = result.getExpiresAt();
            // An empty expiry string keeps the previous expiresAt; the local variable shadows the
            // field, which is why the assignment uses this.expiresAt.
            if (expiresAt.length() > 0) {
                long expires = AppConfig.parseTimestamp(expiresAt);
                this.expiresAt = expires;
            }

            QrData qr = result.getQrData();
            if (qr != null) {
                LoyaltyQrBinding qrBinding = binding;

                // Sets both the QR image and the promo code to full opacity, and gives the promo
                // text the colour ViewUtils returns for its context.
                qrBinding.ivQrCode.setAlpha(1.0f);
                qrBinding.tvPromoCode.setAlpha(1.0f);

                TextView tvPromoCode = qrBinding.tvPromoCode;
                tvPromoCode.setTextColor(ViewUtils.getTextColor(tvPromoCode.getContext()));


                // The Gson JSON is kept in qrData, so the field matches the string handed to the
                // coroutine.
                String mJson = new Gson().toJson(qr);

                this.qrData = mJson;

                this.dismissDialogs();
                // GlobalScope with an empty context and DEFAULT start schedules the coroutine at
                // once; it receives this activity and the JSON.
                BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoyaltyQrCoroutine(this, mJson, null));
                return;
            }
        }
    }
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be passed straight to setContentView; that
        // root must be a ConstraintLayout for the later cast.
        View rootView = getLayoutInflater().inflate(R.layout.activity_loyalty_qr, null, false);

        // Bind every required view; a missing one aborts with its resource name
        int id = R.id.bottom;
        // id always holds the ID being checked, so breaking out of missingId reports exactly that
        // view; for example, a missing container leaves id at R.id.container and the final throw
        // names it.
        missingId: {
            // The bottom and container views are only checked for presence; the binding does not
            // keep them.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom) == null) {
                break missingId;
            }
            id = R.id.btn_regenerate;
            TextView btnRegenerate = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_regenerate);
            if (btnRegenerate == null) {
                break missingId;
            }
            id = R.id.container;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container) == null) {
                break missingId;
            }
            id = R.id.expiry_layout;
            LinearLayout expiryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expiry_layout);
            if (expiryLayout == null) {
                break missingId;
            }
            id = R.id.iv_qr_code;
            ImageView ivQrCode = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_qr_code);
            if (ivQrCode == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbarView == null) {
                break missingId;
            }

            // The included toolbar reports its own missing views
            int toolbarId = R.id.close;
            // Toolbar children are looked up inside toolbarView, and a missing one is reported
            // through toolbarId using the toolbar's resources.
            missingToolbarId: {
                MaterialButton close = (MaterialButton) ViewBindings.findChildViewById(toolbarView, R.id.close);
                if (close == null) {
                    break missingToolbarId;
                }
                toolbarId = R.id.qr_img_toolbar;
                AppCompatImageView qrImgToolbar = (AppCompatImageView) ViewBindings.findChildViewById(toolbarView, R.id.qr_img_toolbar);
                if (qrImgToolbar == null) {
                    break missingToolbarId;
                }
                toolbarId = com.tazaj.tazaapp.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(toolbarView, com.tazaj.tazaapp.R.id.title);
                if (title == null) {
                    break missingToolbarId;
                }
                Toolbar toolbar = (Toolbar) toolbarView;
                // The toolbar view is passed twice, once as the binding's root and once as its
                // toolbar field.
                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, close, qrImgToolbar, title, toolbar);

                // Although these checks sit inside the toolbar block, they break to missingId, so
                // a missing view is named through id and not through toolbarId.
                id = R.id.tv_claim_discount_in_store;
                TextView tvClaimDiscountInStore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_claim_discount_in_store);
                if (tvClaimDiscountInStore == null) {
                    break missingId;
                }
                id = R.id.tv_claim_discount_in_store_sub;
                TextView tvClaimDiscountInStoreSub = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_claim_discount_in_store_sub);
                if (tvClaimDiscountInStoreSub == null) {
                    break missingId;
                }
                id = R.id.tv_claim_your_discount;
                TextView tvClaimYourDiscount = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_claim_your_discount);
                if (tvClaimYourDiscount == null) {
                    break missingId;
                }
                id = R.id.tv_claim_your_discount_sub;
                TextView tvClaimYourDiscountSub = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_claim_your_discount_sub);
                if (tvClaimYourDiscountSub == null) {
                    break missingId;
                }
                id = R.id.tv_expiry;
                TextView tvExpiry = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_expiry);
                if (tvExpiry == null) {
                    break missingId;
                }
                id = R.id.tv_expiry_time;
                TextView tvExpiryTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_expiry_time);
                if (tvExpiryTime == null) {
                    break missingId;
                }
                id = R.id.tv_promo_code;
                TextView tvPromoCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_promo_code);
                if (tvPromoCode == null) {
                    break missingId;
                }

                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) rootView;
                binding = new LoyaltyQrBinding(root, btnRegenerate, expiryLayout, ivQrCode, toolbarBinding,
                        tvClaimDiscountInStore, tvClaimDiscountInStoreSub, tvClaimYourDiscount,
                        tvClaimYourDiscountSub, tvExpiry, tvExpiryTime, tvPromoCode);
                setContentView(root);

                // Extras are optional; without them the fields keep their defaults: points 0, code
                // UNSET_CODE, expiresAt 0 and the initial qrData.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    points = extras.getInt("points", 0);
                    extras.getDouble("value", 0.0);
                    code = extras.getInt("code", UNSET_CODE);

                    String expires = extras.getString("expires-at");
                    if (expires != null) {
                        // expires-at must be a decimal long string; any other text throws
                        // NumberFormatException here.
                        expiresAt = Long.parseLong(expires);
                    }

                    String progress = extras.getString("qr-data");
                    if (progress != null) {
                        qrData = progress;
                    }

                }

                // The presenter is created only after the binding and the extras are in place, and
                // the return that follows skips both throws.
                presenter = new LoyaltyPresenter2( this);
                presenter.start();
                return;
            }
            // Reached only when a toolbar child is missing; the message uses the toolbar's
            // resources to name toolbarId.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(toolbarView.getResources().getResourceName(toolbarId)));
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the timer once the activity is destroyed.
        job = null;

    }
    public void setPresenter(Object presenter) {
        LoyaltyHistoryView nPresenter = (LoyaltyHistoryView) presenter;
        // A null argument keeps the current presenter, and any other type throws
        // ClassCastException at the cast.
        if (nPresenter != null){
            this.presenter = nPresenter;
        }
    }
    public void setupViews() {
        // The loading dialog opened here is dismissed again before the coroutine is launched.
        this.showLoadingDialog();
        LoyaltyQrBinding qrBinding = this.binding;

        ((MaterialButton) qrBinding.toolbar.close).setOnClickListener(new DialogCancelClickListener(this, 16));
        qrBinding.btnRegenerate.setOnClickListener(new com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener(this, 8));

        TextView btnRegenerate = qrBinding.btnRegenerate;
        // ORing in 8, which is Paint.UNDERLINE_TEXT_FLAG, underlines the regenerate text and keeps
        // its other paint flags.
        btnRegenerate.setPaintFlags(btnRegenerate.getPaintFlags() | 8);


        // Takes whatever qrData holds when this runs: the intent extra, the initial value, or JSON
        // from an earlier redemption.
        String data = this.qrData;
        this.dismissDialogs();
        BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoyaltyQrCoroutine(this, data, null));


    }

    public void setupFonts() {
    }

    public void setupTranslations() {

        LoyaltyQrBinding qrBinding = this.binding;

        AppCache cacheUtil = AppCache.getInstance();

        ((TextView) qrBinding.toolbar.title).setText(cacheUtil.getTranslation("loyalty_qr_code", "LOYALTY QR CODE"));

        qrBinding.tvClaimDiscountInStore.setText(cacheUtil.getTranslation("claim_discount_in_store", "Claim your discount In-store:"));
        qrBinding.tvClaimDiscountInStoreSub.setText(cacheUtil.getTranslation("scan_qr_code", "Scan this QR Code to your nearest store to avail this discount."));
        qrBinding.tvClaimYourDiscount.setText(cacheUtil.getTranslation("claim_your_discount", "Claim your discount"));
        qrBinding.tvClaimYourDiscountSub.setText(cacheUtil.getTranslation("when_come_to_order", "When you come in to order, tell this promo code to get your discount:"));
        ((MaterialButton) qrBinding.toolbar.close).setText(cacheUtil.getTranslation("close", "Close"));

        TextView tvExpiry = qrBinding.tvExpiry;
        // Removes the (x) placeholder with a case-sensitive match; for example, "Expires in (x)"
        // becomes "Expires in ", while the English fallback has no placeholder and stays as it is.
        tvExpiry.setText(kotlin.text.StringsKt.replace(cacheUtil.getTranslation("qr_code_will_expire", "This QR Code will expire in"), "(x)", "", false));
        qrBinding.btnRegenerate.setText(cacheUtil.getTranslation("generate_new_code", "Generate new code"));


    }



    /**
     * The remaining LoyaltyPresenter callbacks have empty bodies on this screen.
     */
    @Override
    public void showLoyaltyCard( Loyalty result, String currency) {
    }

    @Override
    public void showTransactions( boolean hasNextPage, ArrayList<LoyaltyTransaction> transactions) {

    }
    @Override
    public void showTierProgress( Tier currentTier, int xPoints, int yPoints, int xSars) {

    }

    public void showMessage( String message) {
    }

    @Override
    public void showError( String message) {
    }
}
