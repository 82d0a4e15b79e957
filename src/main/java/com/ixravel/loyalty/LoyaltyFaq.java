/*
 * Reads the current tier and two point totals from the intent extras and shows the tier name, a
 * progress bar and an "x of y" label. The texts come from AppCache translations with English
 * fallbacks. Close finishes the activity.
 */
package com.ixravel.loyalty;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.tazaj.tazaapp.R;

import app.core.AppCache;

/**
 * Loyalty questions and answers: the member's current tier, the lifetime progress towards the next
 * tier (extras currentTier, nextTierProgress, pointsUntilNextTier) and the programme's FAQ text
 * from the translations.
 */
public class LoyaltyFaq extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_faq);
        AppCache cache = AppCache.getInstance();
        MaterialButton back = findViewById(R.id.back);
        back.setText(cache.translateWithFallback("close", "Close"));
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(cache.translateWithFallback("loyalty_faq_caps", "LOYALTY FAQ"));

        // A missing extra gives null, and the tier text then shows empty, as it also does for a
        // tier with no name.
        Tier tier = (Tier) getIntent().getSerializableExtra("currentTier");
        double progress = getIntent().getDoubleExtra("nextTierProgress", 0);
        // Both totals default to 0 when their extras are absent.
        double requirement = getIntent().getDoubleExtra("pointsUntilNextTier", 0);
        ((TextView) findViewById(R.id.tv_tier)).setText(tier != null && tier.getName() != null ? tier.getName() : "");
        ProgressBar bar = findViewById(R.id.progress);
        // The bar maximum is the rounded requirement but never below 1, for example 0 points gives
        // a maximum of 1, so an empty requirement still gives a valid bar.
        bar.setMax((int) Math.max(1, Math.round(requirement)));
        // Progress is capped at the requirement before rounding: 150 of 100 fills the bar to 100,
        // while the label below still shows the unclamped 150.
        bar.setProgress((int) Math.round(Math.min(progress, requirement)));
        ((TextView) findViewById(R.id.progress_label)).setText(cache.translateWithFallback("lifetime_progress", "(x) of (y)")
                .replace("(x)", String.valueOf(Math.round(progress)))
                .replace("(y)", String.valueOf(Math.round(requirement))));
        ((TextView) findViewById(R.id.faq)).setText(cache.translateWithFallback("loyalty_faq_text",
                "Earn points on every order and redeem them in store for a discount. Reach the next tier to earn more points per order."));
    }
}
