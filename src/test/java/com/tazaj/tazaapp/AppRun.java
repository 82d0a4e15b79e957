package com.tazaj.tazaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.LocaleManager;
import com.ixravel.database.AppDatabase;
import deeplink.DeepLinkState;
import fonts.FontManager;
import java.time.Duration;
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
     * Starts the app as a returning user (language chosen, onboarding done): the splash fetches the
     * application config and opens the home screen, which is returned once its categories show.
     */
    protected static com.ixravel.main.MainActivity startHome() {
        app.core.AppCache.getInstance().markLanguageSet();
        app.core.AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).apply();
        Activity splash = org.robolectric.Robolectric.buildActivity(com.ixravel.splash.SplashActivity.class, new Intent()).setup().get();
        Intent next = nextStarted(splash);
        com.ixravel.main.MainActivity main = org.robolectric.Robolectric.buildActivity(com.ixravel.main.MainActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView categories = main.findViewById(R.id.review_list);
        runUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        return main;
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
