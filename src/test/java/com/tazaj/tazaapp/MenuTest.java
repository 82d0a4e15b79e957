package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu, reached from the home page as a returning user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppRun {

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

    @Test
    public void searchingTheMenuListsTheMatchesOrShowsTheEmptyState() {
        MainActivity main = startHome();
        NewMenuFragment menu = openMenu(main);
        menu.binding.cardSearch.performClick();
        menu.binding.searchText.setText("burger");
        runUntil(() -> menu.binding.menuItemsSearchList.getVisibility() == View.VISIBLE);
        layout(main.getWindow().getDecorView());
        List<String> found = texts(menu.binding.menuItemsSearchList, R.id.item_name);
        assertEquals(Arrays.asList("Classic Burger", "Crispy Chicken Burger"), found);

        menu.binding.searchText.setText("pizza");
        runUntil(() -> menu.binding.searchEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.binding.menuItemsSearchList.getVisibility());
    }

    /** Opens the first home category and waits for the menu to show its items. */
    private static NewMenuFragment openMenu(MainActivity main) {
        RecyclerView categories = main.findViewById(R.id.review_list);
        layout(main.getWindow().getDecorView());
        categories.getChildAt(0).performClick();
        runUntil(() -> current(main) instanceof NewMenuFragment);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return !texts(main.getWindow().getDecorView(), R.id.item_name).isEmpty();
        });
        return (NewMenuFragment) current(main);
    }
}
