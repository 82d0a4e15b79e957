package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppCache;
import app.menu.MenuPresenterImpl;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart, reached from the home page's toolbar with items put in it the way the menu puts them. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppRun {

    /** Puts the menu's item in the cart as the item screen's "add to cart" does. */
    static void addFromMenu(String itemId, String notes) {
        MenuPresenterImpl menu = new MenuPresenterImpl(new MenuPresenterImpl.MenuLoadListener() {
            @Override
            public void onMenuLoaded() {
            }

            @Override
            public void onLoadFailed(String message) {
                throw new AssertionError(message);
            }
        });
        menu.start();
        runUntil(() -> menu.findItemById(itemId) != null);
        menu.selectItem(itemId);
        menu.addToCart(-1, notes);
    }

    static CartFragment openCart(MainActivity main) {
        main.findViewById(R.id.cart).performClick();
        runUntil(() -> current(main) instanceof CartFragment);
        CartFragment cart = (CartFragment) current(main);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return !texts(main.getWindow().getDecorView(), R.id.name).isEmpty();
        });
        return cart;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCartShowsTheLinesAndTheirEditsChangeTheTotals() {
        MainActivity main = startHome();
        addFromMenu("601", "no onions");
        addFromMenu("603", "");
        openCart(main);
        View root = main.getWindow().getDecorView();
        assertEquals("[Classic Burger, Fries]", texts(root, R.id.name).toString());
        assertEquals("no onions", texts(root, R.id.notes).get(0));
        assertEquals("32.00 SR", text(main, R.id.cart_total));

        root.findViewById(R.id.plus).performClick();
        runUntil(() -> texts(root, R.id.quantity).contains("2"));
        assertEquals(2, AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        assertEquals("[48.00 SR, 8.00 SR]", texts(root, R.id.total_price).toString());
        assertEquals("56.00 SR", text(main, R.id.cart_total));

        EditText notes = (EditText) root.findViewById(R.id.notes);
        notes.requestFocus();
        notes.setText("well done");
        assertEquals("well done", AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getNotes());

        layout(root);
        RecyclerView lines = root.findViewById(R.id.cart_items);
        lines.getChildAt(1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, AppCache.getInstance().getCartMenuItems().size());
        assertEquals("601", AppCache.getInstance().getCartMenuItems().get(0).getId());

        root.findViewById(R.id.cart_clear).performClick();
        confirm();
        assertTrue(AppCache.getInstance().getCartMenuItems().isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_empty_card).getVisibility());
    }
}
