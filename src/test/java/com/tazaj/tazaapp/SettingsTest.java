package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.core.LocaleManager;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's settings screens: language, country and concept, the server switch, connectivity, browser and subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppRun {

    @Test
    public void choosingArabicInTheLanguageBarRestartsTheAppInArabic() {
        MainActivity main = startHome();
        main.findViewById(R.id.arabic).performClick();
        Intent restart = nextStarted(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("fromChangeLanguage", false));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
        assertTrue(LocaleManager.getInstance().isArabic());
        assertEquals("ar", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
