/*
 * Walks the app from its launcher activity to the home screen as a first-time user would, printing
 * each screen's visible texts on the way. Each pass takes the intent the last screen started,
 * builds that activity from the component's class name, and taps through the language and
 * onboarding screens until MainActivity appears. Home is printed once more after its category list
 * fills and it has been laid out.
 */
package com.tazaj.tazaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.language.LanguageActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.onboarding.views.OnboardingActivity;
import com.ixravel.splash.SplashActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app from its launcher (SplashActivity) against the backend
 * stand-in, as a first-time user goes (English, skip onboarding), and prints each screen it reaches with
 * its texts, the home screen once its categories are shown. (No screenshot: Robolectric's native graphics
 * can't load the system fonts of SDK 35 from the pinned native runtime 1.0.19.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun extends AppRun {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        print(screen);
        while (!(screen instanceof MainActivity)) {
            // Robolectric does not launch started activities, so the loop builds each one itself
            // from the recorded intent.
            Intent next = nextStarted(screen);
            Activity current = screen;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
            if (screen instanceof LanguageActivity) {
                ((LanguageActivity) screen).continueButton.performClick();
            } else if (screen instanceof OnboardingActivity) {
                screen.findViewById(R.id.onboarding_skip).performClick();
            } else if (screen == current) {
                break;
            }
        }
        // The categories show in review_list; the wait ends when its adapter holds at least one
        // item.
        RecyclerView categories = screen.findViewById(R.id.review_list);
        runUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        View root = screen.getWindow().getDecorView();
        // A RecyclerView only creates its item views during layout, so the window is measured and
        // laid out at a fixed 1080 by 1920 before the final print; otherwise the category texts
        // would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(screen);
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // GONE and INVISIBLE views are skipped with their whole subtree, and empty texts are left
        // out, so the printout holds only visible text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
