/*
 * Robolectric tests that drive the app's settings screens from the home screen that startHome
 * opens. They cover language switching from the toolbar menu and from the account screen, a
 * country change with items in the cart, the countries screen title, the hidden server switch, the
 * connectivity banner, the subscription home, choosing a concept, and a content page in the in-app
 * browser. Restarts are followed by building the next activity from the Intent that nextStarted
 * returns for the previous screen. RecyclerViews are laid out inside runUntil polls, because they
 * create child views only during a layout pass.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.ui.util.NetworkConnectivityObserver;
import com.ixravel.auth.views.AuthActivity;
import java.time.Duration;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppCache;
import app.core.LocaleManager;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.country.CountriesActivity;
import com.ixravel.country.CountriesFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** The app's settings screens: language, country and concept, the server switch, connectivity, browser and subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {

    @Test
    public void choosingALanguageInTheLanguageBarOrOnSignInRestartsIntoIt() {
        MainActivity main = startHome();
        // The toolbar menu opens the language bar. Tapping Arabic restarts through SplashActivity
        // with the fromChangeLanguage extra set.
        main.binding.mainToolbar.menu.performClick();
        main.findViewById(R.id.arabic).performClick();
        Intent restart = nextStarted(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("fromChangeLanguage", false));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        // Splash then starts MainActivity, and that restarted screen must carry the Arabic locale
        // in its configuration.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        assertTrue(LocaleManager.getInstance().isArabic());
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        runUntil(() -> restarted.findViewById(R.id.home_account) != null);
        restarted.findViewById(R.id.home_account).performClick();
        runUntil(() -> restarted.findViewById(R.id.english) != null);
        // Moves the main looper clock two seconds ahead so delayed posted work on the account
        // screen has run before English is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        restarted.findViewById(R.id.english).performClick();
        // Choosing English from the account screen opens AuthActivity and finishes the current
        // main screen, rather than restarting through splash.
        assertEquals(AuthActivity.class.getName(), nextStarted(restarted).getComponent().getClassName());
        assertTrue(restarted.isFinishing());
        assertTrue(LocaleManager.getInstance().isEnglish());
    }

    @Test
    public void confirmingACountryWithACartAsksFirstThenLoadsItsConfigAndClearsTheCart() {
        MainActivity main = startHome();
        MenuCategory category = ((NewMenuHomePageFragment) current(main)).menuPresenter.menuCategories.get(0);
        // A cart item must exist so that confirming a country shows the confirmation dialog before
        // switching.
        AppCache.getInstance().addToCart(category.getMenuItems().get(0));
        openFromDrawer(main, R.id.drawer_countries);
        runUntil(() -> current(main) instanceof CountriesFragment && current(main).getView() != null);
        View countries = current(main).requireView();
        RecyclerView list = countries.findViewById(R.id.countries);
        runUntil(() -> {
            // Laid out on every poll, because the list's children appear only after a layout pass
            // once the adapter has data.
            layout(main.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
        // The request count before confirming, so the later search only looks at requests caused
        // by the confirmation.
        int asked = server.requests().size();
        countries.findViewById(R.id.confirm).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        runUntil(() -> current(main) instanceof NewMenuHomePageFragment);
        assertEquals("taza-sa", AppCache.getInstance().getCountry().applicationKey);
        assertEquals(0, AppCache.getInstance().getCartItemCount());
        // The config for the chosen country is fetched as "GET /applications/taza-sa" after the
        // confirmation; the cart is emptied at the same time.
        assertTrue(server.requests().subList(asked, server.requests().size()).contains("GET /applications/taza-sa"));
    }

    @Test
    public void theCountriesScreenIsTitledWithItsDestinationsTranslatedLabel() {
        startHome();
        CountriesActivity countries = Robolectric.buildActivity(CountriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar's title view is found with an id from a library's R class, not the app's
        // own.
        assertEquals("Countries", ((TextView) countries.findViewById(R.id.main_toolbar).findViewById(com.checkout.R.id.title)).getText().toString());
    }

    @Test
    public void theServerSwitchRefusesAWrongPassword() {
        MainActivity main = startHome();
        // The title shows on the cart (home hides it): held there for 4 s it opens the switch.
        CartTest.addFromMenu(main, "Classic Burger");
        CartTest.openCart(main);
        View logo = main.binding.mainToolbar.title;
        // The hold has to land on a visible title, which is why the test first moves to the cart.
        assertEquals(View.VISIBLE, logo.getVisibility());
        long now = SystemClock.uptimeMillis();
        // Both events share one down time. The up event's 5000 ms later time does not matter,
        // because the switch measures the real sleep between them.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hold(4100);
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog gate = ShadowDialog.getLatestDialog();
        ((EditText) gate.findViewById(R.id.edit_password)).setText("guess");
        gate.findViewById(R.id.btn_continue).performClick();
        assertEquals("Wrong password, could not continue.", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the toast but leaves the same gate dialog showing, with no new
        // dialog created.
        assertSame(gate, ShadowDialog.getLatestDialog());
        assertTrue(gate.isShowing());
    }

    @Test
    public void losingTheNetworkShowsTheBannerAndItsReturnShowsRestored() {
        MainActivity main = startHome();
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(1);
        // Sends onLost to every registered network callback, including the app's observer, using a
        // network made with id 1.
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        runUntil(() -> bannerText(main).equals("No network connection"));
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        runUntil(() -> bannerText(main).equals("Connection Restored"));
        // After "Connection Restored" the banner dismisses itself, so its tag disappears from the
        // fragment manager.
        runUntil(() -> main.getSupportFragmentManager().findFragmentByTag(NetworkConnectivityObserver.DIALOG_TAG) == null);
    }

    /** The text of the connectivity banner now shown, or "" without one. */
    private static String bannerText(MainActivity main) {
        Fragment banner = main.getSupportFragmentManager().findFragmentByTag(NetworkConnectivityObserver.DIALOG_TAG);
        if (banner == null || banner.getView() == null) {
            return "";
        }
        return ((TextView) banner.getView().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void theSubscriptionHomeListsPlansWithFiltersNutritionFactsAndThePreMadeSteps() {
        MainActivity main = startHome();
        openFromDrawer(main, R.id.drawer_subscriptions);
        runUntil(() -> current(main) instanceof SubscriptionHomeFragment);
        SubscriptionHomeFragment home = (SubscriptionHomeFragment) current(main);
        RecyclerView list = main.findViewById(R.id.list_subs);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        // The subscription list shows eight plans from the server data.
        assertEquals(8, list.getAdapter().getItemCount());

        main.findViewById(R.id.filter_button).performClick();
        runUntil(() -> home.getChildFragmentManager().findFragmentByTag("FilterOptionsDialogFragment") != null);

        list.getChildAt(0).findViewById(R.id.nutrition_button).performClick();
        runUntil(() -> {
            Fragment facts = home.getChildFragmentManager().findFragmentByTag("NutritionFactsDialogFragment");
            return facts != null && facts.getView() != null;
        });
        View facts = home.getChildFragmentManager().findFragmentByTag("NutritionFactsDialogFragment").getView();
        // Opened from the first plan's card, the nutrition dialog must show 8310 calories.
        assertEquals("8310", ((TextView) facts.findViewById(R.id.calories_value)).getText().toString());

        list.getChildAt(0).performClick();
        PreMadeStep1Activity steps = Robolectric.buildActivity(PreMadeStep1Activity.class, nextStarted(main)).setup().get();
        RecyclerView mealTimes = steps.findViewById(R.id.meal_time_list);
        // Tapping the first plan starts PreMadeStep1Activity, and its meal-time list must load
        // four entries.
        runUntil(() -> mealTimes.getAdapter().getItemCount() == 4);
    }

    @Test
    public void choosingAnotherConceptRestartsTheAppIntoIt() {
        MainActivity main = startHome();
        // A different starting concept key makes picking the first listed concept a real change;
        // afterwards the key must be "taza".
        AppCache.getInstance().setConceptKey("taza-express");
        openFromDrawer(main, R.id.drawer_concepts);
        ConceptsActivity concepts = Robolectric.buildActivity(ConceptsActivity.class, nextStarted(main)).setup().get();
        RecyclerView list = concepts.findViewById(R.id.stores);
        runUntil(() -> {
            layout(concepts.getWindow().getDecorView());
            return list.getChildCount() > 0;
        });
        View save = concepts.findViewById(R.id.save);
        // Save stays disabled until a concept is tapped.
        assertFalse(save.isEnabled());
        list.getChildAt(0).findViewById(R.id.container).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        Intent restart = nextStarted(concepts);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Saving restarts through SplashActivity with the "concepts" extra set.
        assertTrue(restart.getBooleanExtra("concepts", false));
        assertEquals("taza", AppCache.getInstance().getConceptKey());
    }

    @Test
    public void aContentPageOfTheConfigOpensInTheInAppBrowser() {
        MainActivity main = startHome();
        main.binding.mainToolbar.menu.performClick();
        TextView page = (TextView) ((ViewGroup) main.findViewById(R.id.drawer_pages)).getChildAt(0);
        // The drawer's first page entry comes from the config and is titled "Calories".
        assertEquals("Calories", page.getText().toString());
        page.performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, nextStarted(main)).setup().get();
        assertEquals("Calories", ((TextView) browser.findViewById(R.id.title)).getText().toString());
        // The browser loads the page from the local server at server.url() + "pages/calories".
        assertEquals(server.url() + "pages/calories", shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
        browser.findViewById(R.id.back).performClick();
        assertTrue(browser.isFinishing());
    }

    /** Keeps a finger down this long: the server switch measures the hold in wall-clock time. */
    private static void hold(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
