package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Past and live orders of the signed-in customer: history, tracking, cancel, reorder, ratings, feedback. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppRun {

    /** Signs the seeded customer in and opens the home page. */
    private static MainActivity signedInHome() {
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        return main;
    }

    @Test
    public void theHistoryListsTheCustomersOrdersNewestFirstAndOpensOne() {
        MainActivity main = signedInHome();
        main.navController.navigate(R.id.nav_orders);
        runUntil(() -> current(main) instanceof OrdersFragment);
        View root = main.getWindow().getDecorView();
        RecyclerView list = main.findViewById(R.id.orders_list);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(root);
        assertEquals(List.of("#A-1004", "#A-1002", "#A-1001"), texts(list, R.id.id));
        main.findViewById(R.id.sort_container).performClick();
        layout(root);
        assertEquals(List.of("#A-1001", "#A-1002", "#A-1004"), texts(list, R.id.id));
        assertEquals("Oldest to newest", ((TextView) main.findViewById(R.id.sort_label)).getText().toString());
        list.getChildAt(1).findViewById(R.id.details).performClick();
        runUntil(() -> current(main) instanceof OrderFragment);
        TextView title = main.findViewById(R.id.order_titleText);
        runUntil(() -> title.getText().toString().contains("#A-1002"));
    }
}
