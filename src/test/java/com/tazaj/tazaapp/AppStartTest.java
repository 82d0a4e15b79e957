/*
 * Drives the app's first screens in Robolectric: each activity is built from the intent the
 * previous one started, and each test checks which screen comes next. splashToLanguage is the
 * shared first step, so every test begins at SplashActivity and must land on LanguageActivity. The
 * tests then follow a chosen language through onboarding to the home categories, skip onboarding
 * when the cached country turns it off, and check what splash makes of a deep-link extra.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppCache;
import app.core.LocaleManager;
import com.ixravel.country.SupportedCountry;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.splash.SplashActivity;
import deeplink.DeepLinkState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, from the launcher's SplashActivity on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppRun {

    /** Splash fetches the application config, then a first run asks for the language. */
    private Intent splashToLanguage(Intent launch) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The started intent is only returned, not run, so callers build the language screen from
        // it themselves.
        Intent next = nextStarted(splash);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunFetchesTheConfigAndReachesTheLanguageScreen() {
        splashToLanguage(new Intent());
        assertTrue(server.requests().contains("GET /applications/taza-sa"));
        assertEquals("Choose your language", AppCache.getInstance().translate("select_language"));
    }

    @Test
    public void aChosenLanguageLeadsThroughOnboardingToTheStandInsCategories() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, splashToLanguage(new Intent())).setup().get();
        // The French option is checked before continuing, which is why the home categories are
        // later read in French.
        language.french.setChecked(true);
        language.continueButton.performClick();
        assertTrue(LocaleManager.getInstance().isFrench());
        Intent next = nextStarted(language);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        onboarding.findViewById(R.id.onboarding_skip).performClick();
        next = nextStarted(onboarding);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView categories = main.findViewById(R.id.review_list);
        // Waits until the adapter holds all three categories, so the rows read below are the
        // loaded ones.
        runUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3);
        // A RecyclerView creates row views only once measured and laid out; 1080 by 1920 leaves
        // room for the rows the loop reads.
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            names.add(((TextView) categories.getChildAt(i).findViewById(R.id.category_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("Accompagnements"));
    }

    @Test
    public void aCountryWithoutOnboardingGoesFromLanguageStraightHome() {
        Intent languageIntent = splashToLanguage(new Intent());
        SupportedCountry country = AppCache.getInstance().getCountry();
        // The flag is changed on the cached country and written back before the language screen is
        // built from the intent.
        country.onboardingEnabled = false;
        AppCache.getInstance().setCountry(country);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, languageIntent).setup().get();
        language.continueButton.performClick();
        Intent next = nextStarted(language);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("home", false));
    }

    @Test
    public void aDeepLinkExtraIsStoredAsItsDynamicLink() {
        // The extra rides on the launch intent, so splash reads it before it hands on to the
        // language screen.
        splashToLanguage(new Intent().putExtra("deep-link", "promo/item-42"));
        assertTrue(DeepLinkState.deepLink, DeepLinkState.deepLink.endsWith(".page.link/item/42"));
        assertEquals("notification", DeepLinkState.deepLinkSource);
    }
}
