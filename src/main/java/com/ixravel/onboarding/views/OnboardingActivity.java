/*
 * Runs the first-run walkthrough: it counts the configured pages and shows one page at a time with
 * an "n / total" indicator. Next moves forward, and Skip, or Next on the last page, ends the
 * walkthrough. Ending it records it as done in shared preferences, opens MainActivity and closes
 * this screen. The current page survives recreation through the saved instance state.
 */
package com.ixravel.onboarding.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.tazaj.tazaapp.R;

import app.core.AppCache;

/**
 * First-run introduction. Its pages are the translations "onboarding_title_N" and
 * "onboarding_description_N" (N from 1) that the application config carries. Skip, or the button
 * on the last page, marks onboarding as done and opens the home page.
 */
public class OnboardingActivity extends BaseActivity {

    /**
     * Limits the counting loop, so at most 10 pages are ever shown.
     */
    public static final int MAX_PAGES = 10;

    public TextView title;
    public TextView description;
    public TextView indicator;
    public Button skip;
    public Button next;

    public int page;
    public int pageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        title = findViewById(R.id.onboarding_title);
        description = findViewById(R.id.onboarding_description);
        indicator = findViewById(R.id.onboarding_indicator);
        skip = findViewById(R.id.onboarding_skip);
        next = findViewById(R.id.onboarding_next);

        // The pages are counted before any page is shown, because showPage clamps the index and
        // sets the indicator from this value.
        pageCount = countPages();
        skip.setText(AppCache.getInstance().translateWithFallback("skip", "Skip"));
        skip.setOnClickListener(v -> finishOnboarding());
        next.setOnClickListener(v -> {
            // Moves forward until the last page; on the last page the same button ends onboarding.
            if (page < pageCount - 1) {
                showPage(page + 1);
            } else {
                finishOnboarding();
            }
        });

        // Restores the page saved in onSaveInstanceState. A fresh start begins at page 0.
        showPage(savedInstanceState != null ? savedInstanceState.getInt("page", 0) : 0);
    }

    /** The number of consecutive "onboarding_title_N" translations, at least one page. */
    public static int countPages() {
        int count = 0;
        // Counting stops at the first missing title. With titles 1, 2 and 4, the count is 2, and
        // page 4 is never shown.
        while (count < MAX_PAGES && AppCache.getInstance().translateWithFallback("onboarding_title_" + (count + 1), null) != null) {
            count++;
        }
        // With no titles at all, one page still shows; it uses the app name and an empty
        // description as fallbacks.
        return Math.max(count, 1);
    }

    public void showPage(int index) {
        // Clamps to the valid range. Index 5 with 3 pages becomes 2, and -1 becomes 0.
        page = Math.max(0, Math.min(index, pageCount - 1));
        AppCache appCache = AppCache.getInstance();
        title.setText(appCache.translateWithFallback("onboarding_title_" + (page + 1), getString(R.string.app_name)));
        description.setText(appCache.translateWithFallback("onboarding_description_" + (page + 1), ""));
        indicator.setText((page + 1) + " / " + pageCount);
        boolean last = page == pageCount - 1;
        next.setText(last
                ? appCache.translateWithFallback("get_started", "Get started")
                : appCache.translateWithFallback("next", "Next"));
        // On the last page Skip is made invisible rather than gone, so it still holds its place in
        // the layout.
        skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    /** Marks onboarding as done and opens the home page. */
    public void finishOnboarding() {
        SharedPreferences.Editor editor = AppCache.getInstance().prefs.edit();
        editor.putBoolean("Onboarding", true);
        // apply writes in the background. The flag is set before MainActivity starts, so a later
        // launch can see that onboarding is done.
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", true);
        // Passes the caller's forceLocation flag on to MainActivity, false when it was not set.
        intent.putExtra("forceLocation", getIntent().getBooleanExtra("forceLocation", false));
        startActivity(intent);
        // Finishing this screen means Back from the home page does not return to onboarding.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }
}
