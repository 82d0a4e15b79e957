/*
 * Shows the signed-in customer's loyalty card: tier art and name, mobile number, name, point
 * balance with its currency value, a tier progress bar, and entry points to redeem, points
 * history, the FAQ and a QR dialog. onCreate binds the views, creates a LoyaltyPresenter2 and
 * paints whatever loyalty and tier-progress data is already cached, so the screen is filled before
 * any network call. onResume starts the presenter and, 350 ms later and only with a network
 * connection, asks it for fresh loyalty data; the presenter answers through showLoyaltyCard,
 * showTierProgress, showRedemption, showMessage and showError. showTierProgress saves the tier and
 * point figures to SharedPreferences, which is where onCreate reads them on the next visit. The
 * redeemDialog and qrDialog fields are shared by the click handlers, the dialogs' callbacks and
 * onResume.
 */
package com.ixravel.loyalty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.UiActionDispatcher;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import app.core.ActivityTransitions;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.PriceFormatter2;

import config.AppConfig;
import fonts.FontManager;

import loyalty.LoyaltyHistoryView;
import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenter2;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Besides the presenter callbacks, this activity receives the callbacks of its two dialogs
 * (cancel, onClose, onPointsSelected), so each dialog reports back here rather than to the
 * presenter.
 */
public class LoyaltyActivity extends BaseActivity implements LoyaltyPresenter, RedeemLoyaltyDialog.OnAction, LoyaltyQrCodeDialog.OnAction {
    public static final int DEFAULT_INT = 0;
    @BindView(R.id.main_layout)
    public ConstraintLayout mainLayout;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.tv_tier)
    public TextView tier;
    @BindView(R.id.tv_card_number_label)
    public TextView cardNumberLabel;
    @BindView(R.id.tv_card_number)
    public TextView cardNumber;
    @BindView(R.id.tv_customer_name)
    public TextView customerName;
    @BindView(R.id.points)
    public TextView tvPoints;
    @BindView(R.id.points_currency)
    public TextView tvPointsLabel;
    @BindView(R.id.total_points)
    public TextView tvTotalPoints;
    @BindView(R.id.amount)
    public TextView tvSarValue;
    @BindView(R.id.amount_currency)
    public TextView tvSarLabel;
    @BindView(R.id.amount_label)
    public TextView tvCurrencyEquivalence;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.v_tier_card)
    public MaterialCardView tierCard;
    @BindView(R.id.iv_card)
    public ImageView card;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.progress_label)
    public TextView progressLabel;
    @BindView(R.id.qr_img_toolbar)
    public ImageView qrImageToolbar;
    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;
    @BindView(R.id.btnLearnMore)
    public TextView btnLearnMore;
    // Presenter
    public LoyaltyHistoryView presenter;

    // Extras
    public String pointsExtra = "points";
    /**
     * Together with pointsExtra, these are the intent extra keys under which showRedemption hands
     * the redemption fields to LoyaltyQrActivity; both sides have to agree on these strings.
     */
    public String valueExtra = "value";
    public String codeExtra = "code";
    public String expiresAtExtra = "expires-at";
    public String qrDataExtra = "qr-data";

    @BindView(R.id.btnRedeem)
    public MaterialButton btnRedeem;
    @BindView(R.id.iv_default_art)
    public ImageView ivDefaultArt;
    @BindView(R.id.btnHistory)
    public MaterialButton btnHistory;

    /**
     * Non-null only while a redeem dialog opened from this screen is in use; cancel() and
     * showRedemption dismiss it and reset it to null, and onResume checks it when deciding whether
     * to show the loading dialog.
     */
    public RedeemLoyaltyDialog redeemDialog;
    /**
     * Set when the QR toolbar icon is tapped and cleared by onClose; onResume also checks it.
     */
    public LoyaltyQrCodeDialog qrDialog;

    @Override
    public final void setPresenter(Object presenter) {
        // The presenter must be a LoyaltyHistoryView; any other object fails here with a
        // ClassCastException.
        this.presenter = (LoyaltyHistoryView) presenter;
    }

    @Override
    public final void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        // A transparent icon tint hides the button's icon, so only the text set in
        // setupTranslations is visible.
        back.setIconTint(ContextCompat.getColorStateList(LoyaltyActivity.this, R.color.transparent));
        back.setOnClickListener(v -> onBackPressed());
        btnHistory.setOnClickListener(v -> {
            Intent pointsMovement = new Intent(LoyaltyActivity.this, LoyaltyPointsHistory.class);
            // The history screen is started for a result; onActivityResult looks only at the
            // result code, so request code 1111 is not checked anywhere in this class.
            startActivityForResult(pointsMovement, 1111);
        });
    }

    @Override
    public final void showLoyaltyCard(Loyalty loyalty, String customerName) {

        // The listener captures loyalty and reads it only when tapped. The FAQ screen gets the
        // lifetime progress amount and the lifetime requirement under the keys nextTierProgress
        // and pointsUntilNextTier.
        btnLearnMore.setOnClickListener(v->{
            Tier currentTier = loyalty.getAttributes().getLoyaltyTier();
            double nextTierProgress = loyalty.getAttributes().getTotalLifetimeProgressAmount();
            double pointsUntilNextTier = loyalty.getAttributes().getTotalLifetimeRequirement();
            Intent intent = new Intent(LoyaltyActivity.this, LoyaltyFaq.class);
            intent.putExtra("currentTier",currentTier);
            intent.putExtra("nextTierProgress",nextTierProgress);
            intent.putExtra("pointsUntilNextTier",pointsUntilNextTier);
            startActivity(intent);
        });

        // With no loyalty data, no tier, or a tier whose image URL is empty, the default art is
        // shown on a fixed card colour instead of loading an image.
        if (loyalty == null || loyalty.getAttributes().getLoyaltyTier() == null || TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
            ivDefaultArt.setVisibility(View.VISIBLE);
            tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        } else {
            ivDefaultArt.setVisibility(View.GONE);
            // The first request only warms Glide's cache. The second request loads the same URL
            // into the card image, keeps every cached form on disk, and scales it with
            // center-inside.
            Glide.with(this)
                    .asDrawable()
                    .load(loyalty.getAttributes().getLoyaltyTier().getImageUrl())
                    .preload();
            Glide.with(this)
                    .asDrawable()
                    .load(loyalty.getAttributes().getLoyaltyTier().getImageUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .apply(com.bumptech.glide.request.RequestOptions.centerInsideTransform())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On a failed load the card falls back to the fixed colour, and the
                            // four text views turn white so they stay readable on it; returning
                            // false leaves Glide's normal failure handling in place.
                            tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
                            tier.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            cardNumberLabel.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            cardNumber.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            LoyaltyActivity.this.customerName.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            new Thread(new UiActionDispatcher(this, 12)).start();
                            // Returning false lets Glide put the drawable into the card image as
                            // usual.
                            return false;
                        }
                    })
                    .into(card);
        }

        if (loyalty == null || loyalty.getAttributes().getLoyaltyTier() != null) {
            tier.setText(loyalty.getAttributes().getLoyaltyTier().getName());
        } else if (presenter.getTiers() != null && presenter.getTiers().size() > 0) {
            // When the loyalty record has no tier, the first tier from the presenter's list is
            // shown; a null or empty list leaves the tier text unchanged.
            tier.setText(presenter.getTiers().get(0).getName());
        }

        Customer customer = AuthManager.getInstance().getCustomer();

        // The field labelled as the card number is filled with the customer's mobile number from
        // AuthManager.
        cardNumber.setText(customer.getAttributes().getMobile());
        this.customerName.setText(customerName);

        // "#,###" groups thousands and drops fractions with half-even rounding, so 12345.6 becomes
        // "12,346"; the result then goes through PriceFormatter2.format.
        final DecimalFormat formatter = new DecimalFormat("#,###");
        tvSarValue.setText(PriceFormatter2.format(formatter.format(loyalty.getAttributes().getCurrentBalanceAmount())));
        tvPoints.setText(PriceFormatter2.format(formatter.format(loyalty.getAttributes().getCurrentBalance())));

        // The redeem button shows only when the point balance is positive. The click checks the
        // currency amount again: points above zero with an amount of zero leads to an alert whose
        // "(x)" is replaced by the translated lowercase currency code.
        if (loyalty.getAttributes().getCurrentBalance() > 0) {
            btnRedeem.setVisibility(View.VISIBLE);
            btnRedeem.setOnClickListener(v -> {
                if (loyalty.getAttributes().getCurrentBalanceAmount() > 0) {
                    // Each tap builds a new dialog and keeps it in redeemDialog so that cancel()
                    // or showRedemption can dismiss it later.
                    redeemDialog = new RedeemLoyaltyDialog(loyalty);
                    redeemDialog.setCancelable(true);
                    redeemDialog.show(getSupportFragmentManager(), RedeemLoyaltyDialog.class.toString());
                } else {
                    showAlertDialog("", AppCache.getInstance().translateWithFallback("not_enough_balance_amount_message", "Please make sure you have at least 1 (x) to redeem").replace("(x)", AppCache.getInstance().translate(AppCache.getInstance().getConcept().getCurrencyCode().toLowerCase())), AppCache.getInstance().translate("ok"), (dialog, which) -> {

                    });
                }

            });
        } else {
            btnRedeem.setVisibility(View.GONE);
        }

        dismissDialogs();
    }

    @Override
    public final void showTierProgress(Tier tier, int currentPoints, int pointsUntilNextTier, int startingPoints) {
        AuthManager authManager = AuthManager.getInstance();
        // The AuthManager preferences are edited while holding a lock on the AuthManager instance.
        // The tier is stored as Gson JSON, and a null tier removes the key so that nothing stale
        // is restored.
        synchronized (authManager) {
            SharedPreferences.Editor tierEditor = authManager.preferences.edit();
            if (tier != null) {
                tierEditor.putString("customer_loyalty_tier", new Gson().toJson(tier));
            } else {
                tierEditor.remove("customer_loyalty_tier");
            }
            tierEditor.apply();
        }
        // The three point figures go into AppCache preferences under the keys onCreate reads back,
        // with 0 as the default; apply() writes asynchronously.
        SharedPreferences.Editor totalPointsEditor = AppCache.getInstance().preferences.edit();
        totalPointsEditor.putInt("totalAccumulatedPoints", currentPoints);
        totalPointsEditor.apply();
        SharedPreferences.Editor untilNextTierEditor = AppCache.getInstance().preferences.edit();
        untilNextTierEditor.putInt("pointsUntilNextTier", pointsUntilNextTier);
        untilNextTierEditor.apply();
        SharedPreferences.Editor startingPointsEditor = AppCache.getInstance().preferences.edit();
        startingPointsEditor.putInt("startingPointsOfNextTier", startingPoints);
        startingPointsEditor.apply();

        // Preloads every tier's image so later card art can come from Glide's cache.
        for (Tier item : presenter.getTiers()) {
            Glide.with(this)
                    .asDrawable()
                    .load(item.getImageUrl())
                    .preload();
        }

        // A value of zero or less means there is no next tier to reach. With no tier, the bar is
        // empty and shows a fixed label; with a tier, the bar is full and shows the maxed-out
        // text. The cached defaults of 0 from onCreate land in this branch.
        if (pointsUntilNextTier <= 0) {
            if (tier == null) {
                progress.setMax(100);
                progress.setProgress(0);
                progressLabel.setText("You are now a Tier member");
            } else {
                progress.setMax(100);
                progress.setProgress(100);
                progressLabel.setText(AppCache.getInstance().translateWithFallback("total_points_max_out", "You have maxed out on our tier levels"));
            }
        } else {
            // The bar's maximum is startingPoints. For example, startingPoints 1000, currentPoints
            // 400 and pointsUntilNextTier 600 draw a 40% bar. The label becomes "600 points till
            // you reach <b>Gold" for a tier named "gOLD", because the name is recased to an
            // initial capital. The closing </b> is added after PriceFormatter2.format, and the
            // string is then parsed as legacy HTML.
            progress.setMax(startingPoints);
            progress.setProgress(currentPoints);
            progressLabel.setText(HtmlCompat.fromHtml(PriceFormatter2.format(AppCache.getInstance()
                    .translateWithFallback("points_until_tier", "(x) points till you reach (y) Tier")
                    .replace("(x)", String.valueOf(pointsUntilNextTier))
                    .replace("(y)", new StringBuilder("<b>")
                            .append(tier.getName().substring(0, 1).toUpperCase())
                            .append(tier.getName().substring(1).toLowerCase())
                            .toString())) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        dismissDialogs();
    }

    @Override
    public final void showTransactions(boolean hasMore, ArrayList<LoyaltyTransaction> transactions) {

    }

    @Override
    public final void showRedemption(LoyaltyPointsPosRedemption redemption) {
        // A null redemption leads to the error alert, which also leaves this screen.
        if (redemption != null) {

            if (redeemDialog != null) {
                // The redeem dialog is closed before the QR screen opens, so it is not left behind
                // this activity.
                redeemDialog.dismiss();
                redeemDialog = null;
            }

            Intent intent = new Intent(this, LoyaltyQrActivity.class);
            intent.putExtra(pointsExtra, redemption.getPoints());
            intent.putExtra(valueExtra, redemption.getValue());
            intent.putExtra(codeExtra, redemption.getCode());
            // The expiry extra is added only when the date string is non-empty; otherwise
            // LoyaltyQrActivity gets no expires-at key. The QR data is sent as a Gson JSON string.
            if (!redemption.getExpiresAt().isEmpty()) {
                intent.putExtra(expiresAtExtra, String.valueOf(AppConfig.convertDate(redemption.getExpiresAt())));
            }
            intent.putExtra(qrDataExtra, new Gson().toJson(redemption.getQrData()));
            startActivity(intent);
        } else {
            showError(AppCache.getInstance().translate("an_error_occurred"));
        }
    }

    @Override
    public final void showError(String message) {
        // Confirming the error both closes the alert and leaves the loyalty screen.
        showAlertDialog("", message, AppCache.getInstance().translate("ok"), (dialog, which) -> {
            dialog.dismiss();
            onBackPressed();
        });

    }

    @Override
    public final void setupFonts() {
        tier.setTypeface(FontManager.getBold());
        cardNumberLabel.setTypeface(FontManager.getRegular());
        cardNumber.setTypeface(FontManager.getRegular());
        customerName.setTypeface(FontManager.getBold());
        tvPoints.setTypeface(FontManager.getBold());
        tvPointsLabel.setTypeface(FontManager.getBold());
        tvTotalPoints.setTypeface(FontManager.getRegular());
        tvSarValue.setTypeface(FontManager.getBold());
        tvSarLabel.setTypeface(FontManager.getBold());
        tvCurrencyEquivalence.setTypeface(FontManager.getRegular());
    }

    @Override
    public final void onClose() {
        // Callback from the QR dialog; it does nothing when no QR dialog is tracked.
        if (qrDialog == null) return;

        qrDialog.dismiss();
        qrDialog = null;
    }

    @Override
    public final void cancel() {
        // Callback from the redeem dialog; it does nothing when no redeem dialog is tracked.
        if (redeemDialog == null) return;

        redeemDialog.dismiss();
        redeemDialog = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void setupTranslations() {
        back.setText(AppCache.getInstance().translateWithFallback("close", "Close"));
        title.setText(AppCache.getInstance().translateWithFallback("loyalty_page_caps", "LOYALTY"));
        // The currency code is uppercased to form this translation key, while tvSarLabel below
        // uses the lowercased code as its key.
        tvCurrencyEquivalence.setText(AppCache.getInstance().translateWithFallback("points_equivalence", "(x) Equivalence").replace("(x)", AppCache.getInstance().translate(AppCache.getInstance().getConcept().getCurrencyCode().toUpperCase())));
        btnLearnMore.setText(AppCache.getInstance().translateWithFallback("learn_about_this_points_label","Learn about points"));
        // Any "(x)" placeholder in the translated points label is removed.
        tvPointsLabel.setText(AppCache.getInstance().translateWithFallback("pts_label", "PTS").replace("(x)", ""));
        btnHistory.setText(AppCache.getInstance().translateWithFallback("points_history_caps", "POINTS HISTORY"));
        tvSarLabel.setText(AppCache.getInstance().translate(AppCache.getInstance().getConcept().getCurrencyCode().toLowerCase()));
        tvTotalPoints.setText(AppCache.getInstance().translateWithFallback("total_numer_of_points", "Total number of points"));
        cardNumberLabel.setText(AppCache.getInstance().translateWithFallback("mobile_number_caps", "MOBILE NUMBER"));
        btnRedeem.setText(AppCache.getInstance().translateWithFallback("redeem_in_store", "REDEEM IN STORE"));
    }

    @Override
    public final void showMessage(String message) {
        // The message becomes the content of the QR dialog. Each call replaces the click listener,
        // so a tap always shows the most recent message.
        qrImageToolbar.setVisibility(View.VISIBLE);
        Log.e("ADADADADAD", "ADADAD1:" + message);
        qrImageToolbar.setOnClickListener(v -> {
            qrDialog = new LoyaltyQrCodeDialog(message);
            qrDialog.setCancelable(true);
            qrDialog.show(getSupportFragmentManager(), LoyaltyQrCodeDialog.class.toString());
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started for a result that returns code 1024 also closes this one, whatever
        // its request code.
        if (resultCode == 1024) {
            onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The app's shared transition animations are applied to the closing screen.
        overridePendingTransition(ActivityTransitions.getEnterAnimation(), ActivityTransitions.getExitAnimation());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The presenter is restarted on every resume. The delayed block runs on the looper of the
        // thread that created the Handler.
        presenter.start();
        new Handler().postDelayed(() -> {
            if (isNetworkAvailable()) {
                // The loading dialog is shown only when no loyalty data is cached. If a redeem or
                // QR dialog is tracked, it is shown only for one that is not visible, and both
                // checks can call showLoadingDialog. Any exception still shows the loading dialog.
                if (AuthManager.getInstance().getLoyalty() == null) {
                    try {
                        if (redeemDialog != null || qrDialog != null) {
                            if (redeemDialog != null && !redeemDialog.isVisible()) showLoadingDialog();
                            if (qrDialog != null && !qrDialog.isVisible()) showLoadingDialog();
                        } else {
                            showLoadingDialog();
                        }
                    } catch (Exception e) {
                        showLoadingDialog();
                        e.printStackTrace();
                    }
                }
                // A fresh fetch is requested even when cached data has already been painted.
                presenter.getLoyalty();
                presenter.showEmptyState();
            }
        }, 350);
    }

    @Override
    public final void onPointsSelected(int index) {
        // The index chosen in the dialog is passed to the presenter after the loading dialog
        // appears.
        showLoadingDialog();
        presenter.notifyItemChanged(index);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loyalty);

        // ButterKnife must fill the view fields before anything below touches them, including the
        // cached-data painting.
        ButterKnife.bind(this);

        // The presenter is created after binding and receives this activity as its view.
        presenter = new LoyaltyPresenter2(this);

        // Cached loyalty data is drawn at once, so the card shows before onResume's delayed fetch
        // finishes.
        if (AuthManager.getInstance().getLoyalty() != null) {
            showLoyaltyCard(AuthManager.getInstance().getLoyalty(), AuthManager.getInstance().getCustomer().getAttributes().getFirstName() + " " + AuthManager.getInstance().getCustomer().getAttributes().getLastName());
        }

        if (AuthManager.getInstance().getLoyaltyTier() != null) {
            // The tier-progress figures saved by showTierProgress are read back here, with 0 for
            // any missing value.
            showTierProgress(AuthManager.getInstance().getLoyaltyTier(),
                    AppCache.getInstance().preferences.getInt("totalAccumulatedPoints", 0),
                    AppCache.getInstance().preferences.getInt("pointsUntilNextTier", 0),
                    AppCache.getInstance().preferences.getInt("startingPointsOfNextTier", 0));
        }
    }
}
