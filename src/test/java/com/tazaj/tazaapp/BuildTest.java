package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.beldedor.android.sdk.util.ExpiryDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The build's own check: Robolectric loads the resources that aapt compiled, and first-commit code runs.
 * The manifest's BaseApplication is not built yet (see tools/excluded.txt), so a plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {

    @Test
    public void resourcesAndCodeLoad() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("Taza", context.getString(R.string.app_name));
        assertEquals(false, new ExpiryDate(13, 2030).isValid());
    }
}
