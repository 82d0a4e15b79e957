package com.tazaj.tazaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.database.AppDatabase;
import deeplink.DeepLinkState;
import fonts.FontManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.koin.core.context.GlobalContext;
import org.robolectric.shadows.ShadowAlarmManager;
import standin.BackendServer;

/**
 * What every app test shares: the backend stand-in on this machine (the app's base-URL setting points at
 * it), the host's grants that a user gives at first start, and a clean process between tests (Robolectric
 * keeps static state, which the app's singletons live in).
 */
public abstract class AppRun {

    protected static BackendServer server;

    /** The main screen that startHome() opened last, whose home page signIn() starts from. */
    private static MainActivity home;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grantStartPermissions() {
        server.reset();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void endProcess() {
        finishNetworkWork();
        GlobalContext.INSTANCE.stopKoin();
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
        AuthManager.instance = null;
        AppCache.instance = null;
        LocaleManager.instance = null;
        FontManager.instance = null;
        DeepLinkState.deepLink = "";
        DeepLinkState.deepLinkSource = "";
    }

    /**
     * Cancels the app's calls still in flight and lets their answers reach the main thread while the app's
     * singletons still stand, so that no answer of this test lands in the next one.
     */
    private static void finishNetworkWork() {
        if (app.network.ApiClient.instance == null) {
            return;
        }
        okhttp3.Dispatcher calls = app.network.ApiClient.instance.httpClient.dispatcher();
        calls.cancelAll();
        for (int i = 0; i < 50 && calls.runningCallsCount() > 0; i++) {
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the app as a returning user (language chosen, onboarding done): the splash fetches the
     * application config and opens the home screen, which is returned once its categories show.
     */
    protected static MainActivity startHome() {
        app.core.AppCache.getInstance().markLanguageSet();
        app.core.AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).apply();
        Activity splash = org.robolectric.Robolectric.buildActivity(com.ixravel.splash.SplashActivity.class, new Intent()).setup().get();
        Intent next = nextStarted(splash);
        MainActivity main = org.robolectric.Robolectric.buildActivity(com.ixravel.main.MainActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView categories = main.findViewById(R.id.review_list);
        runUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        home = main;
        return main;
    }

    /**
     * Fills the sign-in page with a phone number and password and presses sign-in: the page that the
     * home page's account entry opens for a guest (or the one shown already).
     */
    protected static SignInPage signIn(String phone, String password) {
        MainActivity main = home;
        if (!(current(main) instanceof AuthFragment)) {
            main.findViewById(R.id.home_account).performClick();
        }
        runUntil(() -> main.findViewById(R.id.sign_in) != null);
        ((android.widget.EditText) main.findViewById(R.id.phone_number)).setText(phone);
        ((android.widget.EditText) main.findViewById(R.id.password)).setText(password);
        main.findViewById(R.id.sign_in).performClick();
        return () -> {
            if (current(main) instanceof AuthFragment || !AuthManager.getInstance().isLoggedIn()) {
                return false;
            }
            // the account screen that the entry goes on to is not the caller's
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null && AccountActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(main).getNextStartedActivity();
            }
            return true;
        };
    }

    /** A sign-in page that signIn() sent; it is finishing once it has closed with the customer signed in. */
    protected interface SignInPage {
        boolean isFinishing();
    }

    /** Opens the main screen's drawer with the toolbar's menu button and taps the entry with this id. */
    protected static void openFromDrawer(MainActivity main, int entry) {
        main.binding.mainToolbar.menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = main.findViewById(entry);
        if (shown.getVisibility() != View.VISIBLE) {
            throw new AssertionError("the drawer does not show this entry");
        }
        shown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id under the view, in order. */
    protected static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Lays the view tree out on a phone-sized screen, as the host would before a user sees it; no text
     * shown on it may be a translation key that the config lacks (a raw key such as "order_again").
     */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> keys = rawKeys(root);
        if (!keys.isEmpty()) {
            throw new AssertionError("the screen shows raw translation keys " + keys);
        }
    }

    /** The texts of the shown views under the view that read as translation keys. */
    private static List<String> rawKeys(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("[a-z0-9]+(_[a-z0-9]+)+")) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(rawKeys(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The fragment the navigation host shows now. */
    protected static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Lets the main thread run (network answers arrive on it) until the activity starts another one. */
    protected static Intent nextStarted(Activity activity) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            pause();
        }
        throw new AssertionError("no activity was started by " + activity.getClass().getSimpleName());
    }

    /** Lets the main thread run until the condition holds. */
    protected static void runUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there");
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
