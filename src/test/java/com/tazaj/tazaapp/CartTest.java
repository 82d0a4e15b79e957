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
import com.ixravel.cart.views.PromoDialogFragment;
import com.ixravel.main.MainActivity;
import java.util.List;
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

    @Test
    public void aPromoCodeIsPricedByTheBackendABadOneShowsItsErrorAndACampaignReplacesIt() {
        MainActivity main = startHome();
        addFromMenu("601", "");
        CartFragment cart = openCart(main);
        View root = main.getWindow().getDecorView();

        ((EditText) root.findViewById(R.id.cart_promo_code)).setText("OLDCODE");
        root.findViewById(R.id.cart_promo_apply).performClick();
        runUntil(() -> root.findViewById(R.id.cart_coupon_error).getVisibility() == View.VISIBLE);
        assertEquals("The promo code OLDCODE has expired", text(main, R.id.cart_coupon_error));
        assertEquals("24.00 SR", text(main, R.id.cart_total));

        ((EditText) root.findViewById(R.id.cart_promo_code)).setText("SAVE10");
        root.findViewById(R.id.cart_promo_apply).performClick();
        runUntil(() -> "SAVE10".equals(AppCache.getInstance().getCouponCode()));
        assertEquals("[OLDCODE:error, SAVE10:2.4]", server.area(standin.StoreApi.class).couponChecks().toString());
        assertEquals("21.60 SR", text(main, R.id.cart_total));
        assertEquals("-2.40 SR", text(main, R.id.cart_discount_value));

        runUntil(() -> root.findViewById(R.id.cart_promos_card).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.cart_promos_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PromoDialogFragment promos = (PromoDialogFragment) cart.getChildFragmentManager().findFragmentByTag(PromoDialogFragment.class.toString());
        View list = promos.getDialog().getWindow().getDecorView();
        layout(list);
        List<String> names = texts(list, R.id.promo_name);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(names.indexOf("20% off")).performClick();
        list.findViewById(R.id.avail).performClick();
        confirm();
        assertEquals(null, AppCache.getInstance().getCouponCode());
        assertEquals("19.20 SR", text(main, R.id.cart_total));
    }
}
