package com.tazaj.tazaapp;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu, reached from the home page as a returning user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppRun {

    private static List<String> texts(View view, int id) {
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

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    @Test
    public void aHomeCategoryOpensTheMenuWithThatCategorysItems() {
        MainActivity main = startHome();
        RecyclerView categories = main.findViewById(R.id.review_list);
        layout(main.getWindow().getDecorView());
        categories.getChildAt(0).performClick();
        runUntil(() -> main.navController.getCurrentDestination().getId() == R.id.nav_menu);
        runUntil(() -> current(main) instanceof NewMenuFragment);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return !texts(main.getWindow().getDecorView(), R.id.item_name).isEmpty();
        });
        List<String> items = texts(main.getWindow().getDecorView(), R.id.item_name);
        assertTrue(items.toString(), items.contains("Classic Burger"));
    }

    private static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
