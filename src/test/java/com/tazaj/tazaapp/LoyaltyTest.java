package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.ixravel.loyalty.LoyaltyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The loyalty programme as a signed-in customer sees it: card, points, redemption and the QR. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest extends AppRun {

    /** Signs in as the stand-in's loyalty member and opens the loyalty screen once its card shows. */
    private static LoyaltyActivity openLoyalty() {
        startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        LoyaltyActivity loyalty = Robolectric.buildActivity(LoyaltyActivity.class).setup().get();
        TextView points = loyalty.findViewById(R.id.points);
        runUntil(() -> points.getText().length() > 0);
        return loyalty;
    }

    @Test
    public void theLoyaltyHomeShowsBalanceTierAndProgress() {
        LoyaltyActivity loyalty = openLoyalty();
        assertEquals("750", ((TextView) loyalty.findViewById(R.id.points)).getText().toString());
        assertEquals("75", ((TextView) loyalty.findViewById(R.id.amount)).getText().toString());
        TextView tier = loyalty.findViewById(R.id.tv_tier);
        runUntil(() -> tier.getText().length() > 0);
        assertEquals("SILVER", tier.getText().toString());
        TextView progress = loyalty.findViewById(R.id.progress_label);
        runUntil(() -> progress.getText().toString().contains("Gold"));
    }
}
