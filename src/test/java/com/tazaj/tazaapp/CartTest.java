/*
 * Exercises the cart screen end to end through the real home page, menu, dialogs and checkout, and
 * exposes static helpers that CheckoutTest reuses. Items always enter the cart through
 * addFromMenu, then openCart shows them, and tests edit lines, apply promo codes and campaigns, or
 * check out. Most helpers lay the window out before reading or clicking, because list rows exist
 * only after layout. Checkout runs through checkoutSchedule, the upsell screen and
 * upsellToPayment, which also stores the payment screen's controller in CheckoutTest.paymentScreen
 * for later pause and resume.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CartPromoDialogFragment;
import app.core.AppCache;
import app.schedule.ScheduleDialog;
import com.google.gson.JsonObject;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.cart.views.PromoDialogFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellFragment;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.OrderApi;
import standin.StoreApi;

/** The cart, reached from the home page's toolbar with items put in it the way the menu puts them. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppRun {

    /**
     * Opens the menu from the home page's first category, taps the bag button of each named item and goes
     * back to the home page, where the cart bar shows.
     */
    static void addFromMenu(MainActivity main, String... names) {
        // The decor view is laid out on every poll, because the category list gets children only
        // after layout.
        View root = main.getWindow().getDecorView();
        runUntil(() -> {
            layout(root);
            return ((RecyclerView) main.findViewById(R.id.review_list)).getChildCount() > 0;
        });
        ((RecyclerView) main.findViewById(R.id.review_list)).getChildAt(0).performClick();
        for (String name : names) {
            runUntil(() -> {
                layout(root);
                // Waiting for the menu fragment as well as the text keeps a matching label on the
                // home page from being clicked.
                return current(main) instanceof NewMenuFragment && withText(root, name) != null;
            });
            View card = withText(root, name);
            // Climbs from the matched label to the nearest ancestor holding the bag button, which
            // is the item's card.
            while (card.findViewById(R.id.add_to_bag) == null) {
                card = (View) card.getParent();
            }
            card.findViewById(R.id.add_to_bag).performClick();
            // Runs the click's queued main-thread work before the next item is searched for.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Back returns to the home page, where the cart bar shows the added items.
        main.onBackPressed();
        runUntil(() -> current(main) instanceof NewMenuHomePageFragment);
    }

    /** The first text view under the view showing this text. */
    static View withText(View view, String text) {
        // Matches the whole text exactly. The search is depth first, so among several matches the
        // first in child order is returned, and null means none was found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the cart with the home page's cart bar. */
    static CartFragment openCart(MainActivity main) {
        // Precondition: the cart must already hold items, or the cart bar is hidden and this
        // assertion fails.
        assertTrue(main.binding.cartBar.cartButton.isShown());
        main.binding.cartBar.cartButton.performClick();
        runUntil(() -> current(main) instanceof CartFragment);
        CartFragment cart = (CartFragment) current(main);
        // Returns only once at least one line name shows, so callers can read the lines at once.
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return !texts(main.getWindow().getDecorView(), R.id.name).isEmpty();
        });
        return cart;
    }

    /**
     * Reads the first view with this id in the whole window, so for list rows it reads the first
     * row.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /**
     * Clicks the positive button of the most recent dialog; that dialog must be an AlertDialog.
     * The looper is idled so the confirmed action completes before the caller asserts.
     */
    static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCartShowsTheLinesAndTheirEditsChangeTheTotals() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger", "Fries");
        openCart(main);
        View root = main.getWindow().getDecorView();
        assertEquals("[Classic Burger, Fries]", texts(root, R.id.name).toString());
        // 24.00 for the burger plus 8.00 for the fries gives 32.00.
        assertEquals("32.00 SR", text(main, R.id.cart_total));

        // findViewById returns the first plus button, the burger's row, so its quantity goes to 2:
        // 2 × 24 = 48, plus 8 = 56.
        root.findViewById(R.id.plus).performClick();
        runUntil(() -> texts(root, R.id.quantity).contains("2"));
        assertEquals(2, AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
        assertEquals("[48.00 SR, 8.00 SR]", texts(root, R.id.total_price).toString());
        assertEquals("56.00 SR", text(main, R.id.cart_total));

        EditText notes = (EditText) root.findViewById(R.id.notes);
        // The note typed is checked on the first cart item straight away, with no save step.
        notes.requestFocus();
        notes.setText("well done");
        assertEquals("well done", AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getNotes());

        layout(root);
        RecyclerView lines = root.findViewById(R.id.cart_items);
        // Row 1 is the fries; after confirming, only the burger with id 601 remains.
        lines.getChildAt(1).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, AppCache.getInstance().getCartMenuItems().size());
        assertEquals("601", AppCache.getInstance().getCartMenuItems().get(0).getId());

        // Clearing asks for confirmation too, then the empty-cart card shows.
        root.findViewById(R.id.cart_clear).performClick();
        confirm();
        assertTrue(AppCache.getInstance().getCartMenuItems().isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cart_empty_card).getVisibility());
    }

    @Test
    public void aLineEditedOnTheItemScreenIsUpdatedInPlace() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger", "Fries");
        openCart(main);
        View root = main.getWindow().getDecorView();
        // Row 0 is the burger, so the item screen opens in edit mode at its 24.00 price with an
        // Update button.
        tap(root, root.findViewById(R.id.cart_items), 0, R.id.edit);
        runUntil(() -> current(main) instanceof MenuItemFragment && current(main).getView() != null);
        MenuItemFragment item = (MenuItemFragment) current(main);
        runUntil(() -> "24.00 SR".equals(item.binding.total.getText().toString()));
        assertEquals("Update", item.binding.add.getText().toString());
        // Choosing the second size, shown afterwards in the cart as Double, raises the line to
        // 31.00; with the fries the cart comes to 31 + 8 = 39.00.
        item.binding.sizeSecond.performClick();
        runUntil(() -> "31.00 SR".equals(item.binding.total.getText().toString()));
        item.binding.add.performClick();
        assertEquals("Item updated", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.back).performClick();
        runUntil(() -> current(main) instanceof CartFragment);
        runUntil(() -> {
            layout(root);
            // Waits until the cart shows both new line totals, in the same order, proving the
            // edited line stayed in place.
            return texts(root, R.id.total_price).equals(List.of("31.00 SR", "8.00 SR"));
        });
        assertEquals("[Classic Burger, Fries]", texts(root, R.id.name).toString());
        assertEquals("Double", texts(root, R.id.modifier_items).get(0));
        assertEquals("39.00 SR", text(main, R.id.cart_total));
    }

    @Test
    public void aLineOfTwoWithOnlySizesEditedOnTheItemScreenKeepsItsQuantity() {
        MainActivity main = startHome();
        addFromMenu(main, "Fries");
        openCart(main);
        View root = main.getWindow().getDecorView();
        // Fries at quantity 2 is 16.00; the item screen must open at that total, not at the single
        // price of 8.00.
        root.findViewById(R.id.plus).performClick();
        runUntil(() -> texts(root, R.id.quantity).contains("2"));
        tap(root, root.findViewById(R.id.cart_items), 0, R.id.edit);
        runUntil(() -> current(main) instanceof MenuItemFragment && current(main).getView() != null);
        MenuItemFragment item = (MenuItemFragment) current(main);
        runUntil(() -> item.binding.total.getText().toString().endsWith("SR"));
        assertEquals("16.00 SR", item.binding.total.getText().toString());
        // Updating without changes must keep quantity 2 rather than resetting it to 1.
        item.binding.add.performClick();
        assertEquals(2, AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
    }

    @Test
    public void theCartOpenedFromTheMenusBagSetsUpItsToolbarAndBadge() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger");
        layout(main.getWindow().getDecorView());
        ((RecyclerView) main.findViewById(R.id.review_list)).getChildAt(0).performClick();
        runUntil(() -> current(main) instanceof NewMenuFragment && current(main).getView() != null);
        current(main).requireView().findViewById(R.id.total_container).performClick();
        // The menu's bag total starts NavigationActivity, built here from the intent the home
        // screen sent.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, nextStarted(main)).setup().get();
        runUntil(() -> nav.binding.mainToolbar.cart.getVisibility() == View.VISIBLE);
        assertEquals("1", nav.binding.mainToolbar.cartQuantity.getText().toString());
        assertEquals(View.VISIBLE, nav.binding.mainToolbar.advanceOrderButton.getVisibility());
        assertEquals(View.VISIBLE, nav.binding.bubbleOrderLayout.getVisibility());
        // The order bubble is shown first and then hides by itself, so the test waits for GONE.
        runUntil(() -> nav.binding.bubbleOrderLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aPromoCodeIsPricedByTheBackendABadOneShowsItsErrorAndACampaignReplacesIt() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger");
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
        // The backend saw both checks in order; SAVE10 is worth 2.4, which is 10 percent of 24.
        assertEquals("[OLDCODE:error, SAVE10:2.4]", server.area(StoreApi.class).couponChecks().toString());
        // 24.00 − 2.40 = 21.60.
        assertEquals("21.60 SR", text(main, R.id.cart_total));
        assertEquals("-2.40 SR", text(main, R.id.cart_discount_value));

        // A code is applied, so availing the campaign asks first, and confirm accepts. The coupon
        // is dropped and 20 percent off gives 24 × 0.8 = 19.20.
        availCampaign(main, cart, "20% off");
        confirm();
        assertEquals(null, AppCache.getInstance().getCouponCode());
        assertEquals("19.20 SR", text(main, R.id.cart_total));
    }

    /** Opens the cart's campaigns (its promotions card), taps the named one and avails it (a promo code applied asks first). */
    static void availCampaign(MainActivity main, CartFragment cart, String name) {
        View root = main.getWindow().getDecorView();
        // The promotions card shows only once the cart has campaigns to offer.
        runUntil(() -> root.findViewById(R.id.cart_promos_card).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.cart_promos_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by the tag it is shown with, the class's toString.
        PromoDialogFragment promos = (PromoDialogFragment) cart.getChildFragmentManager().findFragmentByTag(PromoDialogFragment.class.toString());
        View list = promos.getDialog().getWindow().getDecorView();
        layout(list);
        List<String> names = texts(list, R.id.promo_name);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(names.indexOf(name)).performClick();
        list.findViewById(R.id.avail).performClick();
    }

    @Test
    public void theCampaignListOffersTheBackendsCampaignsAndAvailClosesItLeavingTheCartAsItWas() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger");
        CartFragment cart = openCart(main);
        // The three campaigns come from the backend through the cart's presenter; with none
        // selected, only Skip shows.
        CartPromoDialogFragment promos = showCampaignList(main, cart);
        View list = promos.getDialog().getWindow().getDecorView();
        assertEquals("[Burger deal, 20% off, Free delivery]", texts(list, R.id.promo_name).toString());
        assertEquals("[Skip]", shownButtons(promos));

        // Tapping a row selects it and offers Avail; tapping the same row again deselects it and
        // Skip returns.
        tap(list, promos.recyclerView, 1, R.id.promo_card);
        assertEquals("[AVAIL THIS PROMO]", shownButtons(promos));
        tap(list, promos.recyclerView, 1, R.id.promo_card);
        assertEquals("[Skip]", shownButtons(promos));
        tap(list, promos.recyclerView, 1, R.id.promo_card);
        // Availing from this list closes the dialog but sets no campaign, so the total stays at
        // 24.00.
        promos.availButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cart.getChildFragmentManager().findFragmentByTag(CartPromoDialogFragment.class.toString()));
        assertEquals(null, AppCache.getInstance().getCampaignPromo());
        assertEquals("24.00 SR", text(main, R.id.cart_total));
    }

    @Test
    public void theCampaignListOffersRemoveForTheCartsCampaignAndAvailForAnotherAndBackClosesIt() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger");
        CartFragment cart = openCart(main);
        availCampaign(main, cart, "20% off");
        runUntil(() -> "19.20 SR".equals(text(main, R.id.cart_total)));
        CartPromoDialogFragment promos = showCampaignList(main, cart);
        View list = promos.getDialog().getWindow().getDecorView();
        // The cart already holds 20% off, row 1, so Remove shows at once and stays when that row
        // is tapped.
        assertEquals("[REMOVE PROMO]", shownButtons(promos));
        tap(list, promos.recyclerView, 1, R.id.promo_card);
        assertEquals("[REMOVE PROMO]", shownButtons(promos));
        // Selecting a different campaign offers Avail instead; going back to row 1 restores
        // Remove.
        tap(list, promos.recyclerView, 2, R.id.promo_card);
        assertEquals("[AVAIL THIS PROMO]", shownButtons(promos));
        tap(list, promos.recyclerView, 1, R.id.promo_card);
        promos.removeButton.performClick();
        assertEquals("[Skip]", shownButtons(promos));
        // Cancelling the dialog, as the back key does, removes the fragment.
        promos.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cart.getChildFragmentManager().findFragmentByTag(CartPromoDialogFragment.class.toString()));
    }

    @Test
    public void skipClosesTheCampaignListKeepingTheCartsCampaign() {
        MainActivity main = startHome();
        addFromMenu(main, "Classic Burger");
        CartFragment cart = openCart(main);
        availCampaign(main, cart, "20% off");
        runUntil(() -> "19.20 SR".equals(text(main, R.id.cart_total)));
        CartPromoDialogFragment promos = showCampaignList(main, cart);
        View list = promos.getDialog().getWindow().getDecorView();
        // Row 2 is tapped twice, selecting then deselecting it, so the original campaign stays and
        // Skip closes the list.
        tap(list, promos.recyclerView, 2, R.id.promo_card);
        tap(list, promos.recyclerView, 2, R.id.promo_card);
        assertEquals("[Skip]", shownButtons(promos));
        promos.skipButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, cart.getChildFragmentManager().findFragmentByTag(CartPromoDialogFragment.class.toString()));
        assertEquals("19.20 SR", text(main, R.id.cart_total));
    }

    /**
     * Shows the campaign list dialog over the cart as PromoDialogFragment is shown, its list holding the
     * campaigns the cart loaded.
     */
    static CartPromoDialogFragment showCampaignList(MainActivity main, CartFragment cart) {
        // Waits for the presenter to load campaigns, so the list is never built empty.
        runUntil(() -> !cart.cartPresenter.getCampaigns().isEmpty());
        CartPromoDialogFragment promos = new CartPromoDialogFragment();
        // The adapter gets the presenter's campaigns and is set on the fragment before show;
        // showing under the class-string tag lets later lookups find it.
        promos.adapter = new CartPromoAdapter(main, cart.cartPresenter.getCampaigns(), promos);
        promos.show(cart.getChildFragmentManager(), CartPromoDialogFragment.class.toString());
        shadowOf(Looper.getMainLooper()).idle();
        layout(promos.getDialog().getWindow().getDecorView());
        return promos;
    }

    /** The texts of the dialog's skip, avail and remove buttons that show. */
    static String shownButtons(CartPromoDialogFragment promos) {
        List<String> shown = new java.util.ArrayList<>();
        // Buttons are read in the fixed order skip, avail, remove; a hidden one is left out, so
        // the result can be empty brackets.
        for (TextView button : new TextView[] {promos.skipButton, promos.availButton, promos.removeButton}) {
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        return shown.toString();
    }

    @Test
    public void upsellAddsSuggestedItemsToTheCartBeforePayment() {
        MainActivity main = startHome();
        // Pickup from Olaya has no delivery charge, so the upsell starts at the cart's 24.00.
        OrderTypeTest.pickupFrom(main, "Olaya");
        addFromMenu(main, "Classic Burger");
        openCart(main);
        View root = main.getWindow().getDecorView();
        root.findViewById(R.id.cart_checkout).performClick();
        // Checkout opens the schedule dialog, and ASAP moves straight on to the upsell.
        checkoutSchedule(main).requireView().findViewById(R.id.schedule_asap).performClick();
        runUntil(() -> current(main) instanceof UpsellFragment);
        runUntil(() -> {
            layout(root);
            return texts(root, R.id.name).contains("Fries");
        });
        assertEquals("[Fries, Cola, Water]", texts(root, R.id.name).toString());
        assertEquals("24.00 SR", text(main, R.id.upsell_total));

        RecyclerView list = root.findViewById(R.id.upsell_items);
        // Tapping a suggestion adds it to the cart and plus raises it to 2 fries, 24 + 16 = 40.
        // Adding Cola makes 46, so it costs 6, and tapping it again takes it back out to 40.
        tap(root, list, 0, R.id.container);
        tap(root, list, 0, R.id.plus);
        tap(root, list, 1, R.id.container);
        assertEquals("46.00 SR", text(main, R.id.upsell_total));
        tap(root, list, 1, R.id.container);
        assertEquals("40.00 SR", text(main, R.id.upsell_total));
        List<MenuItem> cart = AppCache.getInstance().getCartMenuItems();
        assertEquals(2, cart.size());
        assertEquals("Fries", cart.get(1).getAttributes().getName());
        assertEquals(2, cart.get(1).getAttributes().getQuantity());

        root.findViewById(R.id.upsell_continue).performClick();
        // Reads the next started intent directly rather than through nextStarted.
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(24.0, payment.getDoubleExtra("totalPrice", 0), 0);
    }

    @Test
    public void aLaterSlotIsPickedWithinTheBranchHoursAndCheckedOutForThatTime() {
        MainActivity main = startHome();
        // signIn returns the sign-in screen, and finishing it marks the sign-in as complete.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        OrderTypeTest.pickupFrom(main, "Al Malqa");
        addFromMenu(main, "Classic Burger");
        CartFragment cart = openCart(main);
        View root = main.getWindow().getDecorView();
        root.findViewById(R.id.cart_checkout).performClick();
        ScheduleDialog schedule = checkoutSchedule(main);
        // day_1 is tomorrow's tab; its slots follow the branch hours for that weekday.
        schedule.requireView().findViewWithTag("day_1").performClick();
        ViewGroup slots = schedule.requireView().findViewById(R.id.schedule_times);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // On Friday and Saturday the branch opens 13:00 to 23:00, on other days 10:00 to 22:30,
        // judged on tomorrow's weekday.
        boolean weekend = tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY || tomorrow.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
        assertEquals(weekend ? "13:00" : "10:00", ((TextView) slots.getChildAt(0)).getText().toString());
        assertEquals(weekend ? "23:00" : "22:30", ((TextView) slots.getChildAt(slots.getChildCount() - 1)).getText().toString());

        slots.findViewWithTag("slot_14:00").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The US locale keeps the formatted date in ASCII digits, matching how the cart writes
        // scheduledTime.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        assertEquals(day + " 14:00:00", cart.scheduledTime);
        runUntil(() -> current(main) instanceof UpsellFragment);
        UpsellFragment upsell = (UpsellFragment) current(main);
        assertTrue(upsell.isScheduled);
        assertEquals(day, upsell.selectedDay);
        // The upsell shows the slot in 12-hour form: 14:00 becomes 2:00 PM.
        assertEquals("2:00 PM", upsell.selectedDate);

        PaymentActivity payment = upsellToPayment(main);
        payment.findViewById(R.id.cash_payment).performClick();
        payment.findViewById(R.id.payment_place_order).performClick();
        Intent placed = nextStarted(payment);
        JsonObject order = server.area(OrderApi.class).order(placed.getStringExtra("order_id"));
        // the checkout's limit check leaves the slot's seconds at 59
        assertEquals(day + " 14:00:59", order.get("scheduled-time").getAsString());
        assertEquals("cash", order.getAsJsonObject("payment").get("method").getAsString());
    }

    @Test
    public void theCartReminderAsksForExactAlarmsAndACartChangeRenewsTheCart() {
        // With exact alarms denied, the home page asks for them as soon as it starts.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        MainActivity main = startHome();
        assertEquals("Please enable alarms and reminders for the app to receive cart notifications",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        addFromMenu(main, "Classic Burger");
        // The cart is marked expired, then a quantity change in the cart must write CartExpired
        // back as false. Reading with a default of true proves the false value was stored.
        AppCache.getInstance().setCartExpired(true);
        openCart(main);
        main.getWindow().getDecorView().findViewById(R.id.plus).performClick();
        assertEquals(false, AppCache.getInstance().prefs.getBoolean("CartExpired", true));
    }

    /** Checks the open cart out as soon as possible and goes on from the upsell to the payment screen. */
    static PaymentActivity checkoutNow(MainActivity main) {
        // The cart must be open, since its checkout button starts the flow.
        main.findViewById(R.id.cart_checkout).performClick();
        checkoutSchedule(main).requireView().findViewById(R.id.schedule_asap).performClick();
        return upsellToPayment(main);
    }

    /**
     * Continues from the upsell screen that the cart's checkout opens to the payment screen, once priced;
     * the payment screen is built from the intent the app sent (its lifecycle in CheckoutTest.paymentScreen).
     */
    static PaymentActivity upsellToPayment(MainActivity main) {
        runUntil(() -> current(main) instanceof UpsellFragment);
        UpsellFragment upsell = (UpsellFragment) current(main);
        // skipAllowed turns true once the upsell is priced; continuing earlier could reach payment
        // with no total.
        runUntil(() -> upsell.skipAllowed);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started before checkout are not this test's
        }
        upsell.continueButton.performClick();
        Intent toPayment = nextStarted(main);
        // One more started intent is pulled and dropped, so later nextStarted calls see only what
        // the payment screen starts.
        shadowOf(main).getNextStartedActivity();
        // The controller is kept in a static field so payOnTheBeldedorSheet can pause and resume
        // this same screen.
        CheckoutTest.paymentScreen = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup();
        PaymentActivity payment = CheckoutTest.paymentScreen.get();
        // The payment total has text only after pricing, so returning after this means the screen
        // is priced and laid out.
        runUntil(() -> ((TextView) payment.findViewById(R.id.payment_total)).getText().length() > 0);
        layout(payment.getWindow().getDecorView());
        return payment;
    }

    /** The schedule dialog that the cart's checkout asks the order's time in. */
    static ScheduleDialog checkoutSchedule(MainActivity main) {
        // Idling lets the dialog's fragment transaction commit first; the lookup returns null if
        // no schedule dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (ScheduleDialog) main.getSupportFragmentManager().findFragmentByTag(ScheduleDialog.class.toString());
    }

    /** Clicks the view of the list's row after laying the screen out, as a user sees it. */
    static void tap(View root, RecyclerView list, int row, int id) {
        // Rows exist only after layout, and row is a child index among laid-out rows, not an
        // adapter position.
        layout(root);
        list.getChildAt(row).findViewById(id).performClick();
    }
}
