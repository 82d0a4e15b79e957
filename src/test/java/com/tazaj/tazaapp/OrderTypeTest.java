package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.core.AppCache;
import app.core.LocationHelper;
import app.menu2.SelectOrderTypeDialog;
import com.ixravel.curbside.CurbsideFragment;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.order.views.DineInTableNumberDialogFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import java.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.ConfigApi;
import standin.StoreApi;

/**
 * The order type screen, opened from the menu as the menu opens it (NavigationActivity on nav_order_type)
 * and from the home page's order-type card.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeTest extends AppRun {

    /**
     * Opens the menu from the home page's first category, then the order type screen from the menu's
     * order-type card (or, for a signed-in customer without an order type, from the choice the menu asks
     * for first), and taps the type on it.
     */
    static NavigationActivity openOrderType(MainActivity main, OrderType type) {
        // Each poll lays out the decor view before reading the child count, because the category
        // list only has rows once it has been laid out.
        RecyclerView categories = main.findViewById(R.id.review_list);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return categories.getChildCount() > 0;
        });
        // The first category opens the menu, which either asks for an order type at once or shows
        // its order-type card.
        categories.getChildAt(0).performClick();
        // Both conditions are needed, since the menu's view is searched right after and a fragment
        // not yet created has none.
        runUntil(() -> current(main) instanceof NewMenuFragment && current(main).getView() != null);
        NewMenuFragment menu = (NewMenuFragment) current(main);
        // Runs the posted work, then drains every intent queued so far, so the one started by the
        // tap below is the one nextStarted returns.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started before are not this test's
        }
        // The choice dialog is looked up in the menu's child fragments under its class name; it is
        // present only when the menu asks for a type first.
        androidx.fragment.app.Fragment choice = menu.getChildFragmentManager().findFragmentByTag(SelectOrderTypeDialog.class.getName());
        if (choice != null) {
            View asked = choice.requireView();
            layout(asked);
            // DELIVERY taps the dialog's second container and every other type taps the first; the
            // exact type is tapped on the screen that opens next.
            asked.findViewById(type == OrderType.DELIVERY ? R.id.second_order_type_container : R.id.first_order_type_container).performClick();
        } else {
            menu.requireView().findViewById(R.id.card_order_type).performClick();
        }
        // Robolectric records the started intent but does not launch it, so the screen is built
        // from that intent here.
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class, nextStarted(main)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The type buttons on the screen carry their OrderType value as the view tag.
        runUntil(() -> root.findViewWithTag(type) != null);
        root.findViewWithTag(type).performClick();
        // Lets the work posted by the tap run before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Lists the branches of the order type screen once they arrive. */
    static RecyclerView branches(NavigationActivity screen) {
        // Returns the stores list only after at least one branch name has been laid out, so
        // callers can index its rows at once.
        View root = screen.getWindow().getDecorView();
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.branch_name).isEmpty();
        });
        return root.findViewById(R.id.stores_recycler_view);
    }

    /** Opens pickup near Al Malqa (the device's position) at the given time of the branches' day. */
    static NavigationActivity pickupNearAlMalqaAt(int hour) {
        MainActivity main = startHome();
        // The branches' clock is set before the screen opens, so each branch's open or closed
        // state is worked out at this hour.
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, hour, 0));
        LocationHelper.setLocation(24.80, 46.62);
        // Device position: at noon the branches list as Al Malqa then Olaya, nearest first.
        NavigationActivity screen = openOrderType(main, OrderType.PICKUP);
        branches(screen);
        return screen;
    }

    /**
     * Taps the row whose name equals branch and then confirm; the name must be among those shown,
     * as indexOf gives -1 otherwise and getChildAt(-1) returns null.
     */
    static void choose(NavigationActivity screen, String branch) {
        View root = screen.getWindow().getDecorView();
        RecyclerView stores = root.findViewById(R.id.stores_recycler_view);
        layout(root);
        stores.getChildAt(texts(root, R.id.branch_name).indexOf(branch)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickupIsChosenFromTheBranchesNearestFirst() {
        NavigationActivity screen = pickupNearAlMalqaAt(12);
        assertEquals("[Al Malqa, Olaya]", texts(screen.getWindow().getDecorView(), R.id.branch_name).toString());
        choose(screen, "Al Malqa");
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        // The confirmed nearest branch is stored as the order store with id 502, and the screen
        // finishes once a branch is taken.
        assertEquals("502", AppCache.getInstance().getOrderStore().getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedBranchIsNotTakenAndTheScreenStays() {
        // At 8 the nearer branch is closed, as the branch picker test below shows for the same
        // hour.
        NavigationActivity screen = pickupNearAlMalqaAt(8);
        choose(screen, "Al Malqa");
        // Picking the closed branch leaves the order store unset, keeps the screen open and leaves
        // no dialog showing.
        assertEquals(null, AppCache.getInstance().getOrderStore());
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Olaya is open at 8, so choosing it on the same screen is taken and stored as store 501.
        choose(screen, "Olaya");
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dineInTakesTheBranchAndTheTableNumber() {
        MainActivity main = startHome();
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 12, 0));
        LocationHelper.setLocation(24.80, 46.62);
        NavigationActivity screen = openOrderType(main, OrderType.DINE_IN);
        View root = screen.getWindow().getDecorView();
        RecyclerView stores = branches(screen);
        stores.getChildAt(texts(root, R.id.branch_name).indexOf("Olaya")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a dine-in branch shows the table-number dialog, found by this tag in the
        // screen's fragment manager.
        DineInTableNumberDialogFragment table = (DineInTableNumberDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("DineInTableNumberDialogFragment");
        // The padded " 12 " is stored as "12", so the table number is trimmed before it is kept.
        table.tableNumber.setText(" 12 ");
        table.confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's confirm only gives the table; the screen's own confirm is still needed to
        // take the order type.
        root.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderType.DINE_IN, AppCache.getInstance().getOrderType());
        assertEquals("12", AppCache.getInstance().getDineInTableNumber());
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
        assertTrue(screen.isFinishing());
    }

    /** Opens the order type screen from the home page's order-type card and taps the type on it. */
    static View fromTheHomesCard(MainActivity main, OrderType type) {
        // The card opens the type choice inside the main window, so no new activity is built and
        // lookups go through main's decor view.
        main.findViewById(R.id.home_order_type).performClick();
        View root = main.getWindow().getDecorView();
        runUntil(() -> root.findViewWithTag(type) != null);
        root.findViewWithTag(type).performClick();
        return root;
    }

    /** Takes pickup from the branch on the home page's order-type card, the branches' clock at noon. */
    static void pickupFrom(MainActivity main, String branch) {
        // Same clock and position as pickupNearAlMalqaAt, so both branches are open and listed.
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 12, 0));
        LocationHelper.setLocation(24.80, 46.62);
        View root = fromTheHomesCard(main, OrderType.PICKUP);
        runUntil(() -> {
            layout(root);
            return texts(root, R.id.branch_name).contains(branch);
        });
        RecyclerView stores = root.findViewById(R.id.stores_recycler_view);
        stores.getChildAt(texts(root, R.id.branch_name).indexOf(branch)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.confirm).performClick();
        // Returns once the home card's text contains the branch name, so the card reflects the
        // choice before callers go on.
        runUntil(() -> texts(root, R.id.home_order_type).contains(branch));
    }

    /** Takes delivery to the signed-in customer's saved address on the home page's order-type card, the branches' clock at noon. */
    static void deliverToTheSavedAddress(MainActivity main) {
        // No position is set here; the branch comes from the saved address the customer picks.
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 12, 0));
        View root = fromTheHomesCard(main, OrderType.DELIVERY);
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.address_line).isEmpty();
        });
        assertEquals("[King Fahd Rd, Al Olaya, Riyadh]", texts(root, R.id.address_line).toString());
        root.findViewById(R.id.address_row).performClick();
        // Waits for both a stored branch and the return to the home page fragment, the two results
        // of tapping the address row.
        runUntil(() -> AppCache.getInstance().getOrderStore() != null && current(main) instanceof NewMenuHomePageFragment);
    }

    @Test
    public void deliveryGoesToASavedAddressThroughTheBranchThatServesIt() {
        MainActivity main = startHome();
        // Signing in first gives the saved addresses; signIn's activity finishing marks the
        // sign-in as done.
        runUntil(signIn("500000001", "secret123")::isFinishing);
        NavigationActivity screen = openOrderType(main, OrderType.DELIVERY);
        View root = screen.getWindow().getDecorView();
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.address_line).isEmpty();
        });
        assertEquals("[King Fahd Rd, Al Olaya, Riyadh]", texts(root, R.id.address_line).toString());
        // One tap on the saved address is enough: the screen finishes with the address 7001 and
        // the branch 501 that serves it stored.
        root.findViewById(R.id.address_row).performClick();
        runUntil(screen::isFinishing);
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
        assertEquals("7001", AppCache.getInstance().getOrderAddress().getId());
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    public void theMenusOrderTypeChoiceIsMadeAgainWithItsScreen() {
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        RecyclerView categories = main.findViewById(R.id.review_list);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return categories.getChildCount() > 0;
        });
        categories.getChildAt(0).performClick();
        // Waits until the menu shows its order-type choice dialog in its child fragments.
        runUntil(() -> current(main) instanceof NewMenuFragment
                && current(main).getChildFragmentManager().findFragmentByTag(SelectOrderTypeDialog.class.getName()) != null);
        // Recreating the activity with the dialog open must rebuild the menu and the dialog; the
        // test passes if this and the idle that follows throw nothing.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void curbsideRegistersANewCarWithMakerAndColour() {
        // The config's order types for the brand are set to include curbside before the home page
        // loads them.
        server.area(ConfigApi.class).setOrderTypes("taza-sa", "deliver", "pickup", "curbside", "dinein");
        MainActivity main = startHome();
        runUntil(signIn("500000001", "secret123")::isFinishing);
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 12, 0));
        LocationHelper.setLocation(24.80, 46.62);
        NavigationActivity pickup = openOrderType(main, OrderType.PICKUP);
        RecyclerView stores = branches(pickup);
        // Choosing Olaya on the pickup screen shows the curbside proceed button tapped next.
        stores.getChildAt(texts(pickup.getWindow().getDecorView(), R.id.branch_name).indexOf("Olaya")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickup.findViewById(R.id.curbside_proceed).performClick();
        // Proceeding starts another NavigationActivity, built from the intent the pickup screen
        // started.
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class, nextStarted(pickup)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The curbside screen is the first child of the navigation host in the fragment container.
        CurbsideFragment curbside = (CurbsideFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view).getChildFragmentManager().getFragments().get(0);
        // The makers and the customer's saved cars load apart; both must be in before the plate
        // list and the maker dialog are read.
        runUntil(() -> !curbside.makers.isEmpty() && !curbside.cars.isEmpty());
        layout(root);
        // The customer's one saved car is listed by its plate.
        assertEquals("[ABC 1234]", texts(root, R.id.plateNumber).toString());

        root.findViewById(R.id.makerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View makers = curbside.makerDialog.getDialog().getWindow().getDecorView();
        layout(makers);
        assertEquals("[Toyota, Hyundai, Nissan, Ford]", texts(makers, R.id.name).toString());
        ((RecyclerView) makers.findViewById(R.id.maker_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        root.findViewById(R.id.colorButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View colors = curbside.colorDialog.getDialog().getWindow().getDecorView();
        layout(colors);
        ((RecyclerView) colors.findViewById(R.id.color_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) root.findViewById(R.id.plateNumberInput)).setText("ABC 1234");
        ((EditText) root.findViewById(R.id.phoneNumberInput)).setText("500000001");
        root.findViewById(R.id.submit).performClick();
        // The registered car is kept in AppCache as the curbside car, and the curbside screen
        // finishes.
        runUntil(() -> AppCache.getInstance().getCurbsideCar() != null);
        CustomerCar car = AppCache.getInstance().getCurbsideCar();
        assertEquals("Hyundai", car.getAttributes().getCarMakerName());
        assertEquals("ABC 1234", car.getAttributes().getPlateNumber());
        assertTrue(server.requests().contains("POST /customers/9001/cars"));
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(shadows = MapStandIn.class, instrumentedPackages = "com.google.android.gms.maps")
    public void theBranchPickerListsBranchesNearestFirstWithTheirHoursAndReturnsTheChosenOne() {
        startHome();
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 8, 0));
        // The picker's starting position is given through AppCache's order coordinates rather than
        // LocationHelper.
        AppCache.getInstance().setOrderLatitude("24.80");
        AppCache.getInstance().setOrderLongitude("46.62");
        // Starts the picker with an empty selectedId extra.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PickupBranchActivity.class).putExtra("selectedId", "");
        PickupBranchActivity picker = Robolectric.buildActivity(PickupBranchActivity.class, intent).setup().get();
        View root = picker.getWindow().getDecorView();
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.name).isEmpty();
        });
        assertEquals("[Al Malqa, Olaya]", texts(root, R.id.name).toString());
        // At 8 the nearer branch shows CLOSED; each row also shows its distance from the given
        // position with one decimal in km.
        assertEquals("[CLOSED, OPEN]", texts(root, R.id.open_closed).toString());
        assertEquals("[1.8 km, 13.5 km]", texts(root, R.id.distance).toString());
        ((RecyclerView) root.findViewById(R.id.stores_list)).getChildAt(1).findViewById(R.id.container).performClick();
        root.findViewById(R.id.confirm).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("501", result.getStringExtra("selectedId"));
        assertEquals("Olaya", result.getStringExtra("branchName"));
        assertTrue(picker.isFinishing());
    }

    /** Signs in on the legacy sign-in screen opened for the order type, and opens the screen it leads to. */
    static OrderTypeActivity signInToLegacyOrderType() {
        startHome();
        server.area(StoreApi.class).setNow(LocalDateTime.of(2026, 12, 15, 12, 0));
        // The order_type extra makes sign-in lead to the legacy order-type screen, which the
        // assertion below checks.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("order_type", true)).setup().get();
        ((EditText) signIn.findViewById(R.id.email)).setText("sara@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("secret123");
        // Drains the intents queued so far, so the next one is the one the sign-in tap starts.
        while (shadowOf(signIn).getNextStartedActivity() != null) {
            // the screens started before sign-in are not this test's
        }
        signIn.findViewById(R.id.sign_in).performClick();
        Intent next = nextStarted(signIn);
        assertEquals(OrderTypeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OrderTypeActivity.class, next).setup().get();
    }

    /** The legacy screen's tab with this tag ("deliver", "pickup", "eat-in"). */
    static void selectTab(OrderTypeActivity screen, String tag) {
        // Clicks the view of each tab whose tag equals tag; an unknown tag clicks nothing and only
        // the idle runs.
        for (int i = 0; i < screen.tabLayout.getTabCount(); i++) {
            if (tag.equals(screen.tabLayout.getTabAt(i).getTag())) {
                screen.tabLayout.getTabAt(i).view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = MapStandIn.class, instrumentedPackages = "com.google.android.gms.maps")
    public void theLegacyScreenTakesPickupFromTheBranchListAndReturnsToTheMenu() {
        OrderTypeActivity screen = signInToLegacyOrderType();
        View root = screen.getWindow().getDecorView();
        // The legacy screen opens on another section, so the pickup tab is tapped before branches
        // are listed.
        selectTab(screen, "pickup");
        runUntil(() -> {
            layout(root);
            return !texts(root, R.id.branch_name).isEmpty();
        });
        assertEquals("[Al Malqa, Olaya]", texts(root, R.id.branch_name).toString());
        // Each branch's address line begins with its area and city followed by a separator.
        assertTrue(texts(root, R.id.branch_address).get(0).startsWith("Al Malqa, Riyadh · "));
        screen.storesRecyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.storesContinue.performClick();
        Intent menu = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        // The menu is brought back with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing
        // MainActivity is reused rather than stacked again.
        assertTrue((menu.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        assertEquals("502", AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    @Config(shadows = MapStandIn.class, instrumentedPackages = "com.google.android.gms.maps")
    public void backOnTheLegacyScreenOpensTheNavigationScreen() {
        OrderTypeActivity screen = signInToLegacyOrderType();
        // Back on the legacy screen starts the navigation screen, which opens on its home
        // destination.
        screen.onBackPressed();
        Intent next = nextStarted(screen);
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        assertEquals(R.id.nav_home, navigation.navController.getCurrentDestination().getId());
    }

    @Test
    @Config(shadows = MapStandIn.class, instrumentedPackages = "com.google.android.gms.maps")
    public void theLegacyScreenDeliversToASavedHomeAddressThroughTheBranchThatServesIt() {
        OrderTypeActivity screen = signInToLegacyOrderType();
        View root = screen.getWindow().getDecorView();
        runUntil(() -> {
            layout(root);
            // The addresses section opens without a tab tap; the wait holds until it is visible
            // and an address line shows.
            return screen.addressesNestedScrollView.getVisibility() == View.VISIBLE && !texts(root, R.id.address_line).isEmpty();
        });
        assertEquals("[King Fahd Rd, Al Olaya, Riyadh]", texts(screen.homeAddressesRecyclerView, R.id.address_line).toString());
        // Picks the first saved home address, then continues; delivery is stored with address 7001
        // and the branch 501 that serves it.
        screen.homeAddressesRecyclerView.getChildAt(0).performClick();
        screen.addressesContinue.performClick();
        Intent menu = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
        assertEquals("7001", AppCache.getInstance().getOrderAddress().getId());
        assertEquals("501", AppCache.getInstance().getOrderStore().getId());
    }

    @Test
    public void theHomesOrderTypeCardTakesPickupAndShowsTheBranchChosen() {
        MainActivity main = startHome();
        // The helper already waits for the card to show the branch; only the stored type and store
        // are checked here.
        pickupFrom(main, "Al Malqa");
        assertEquals(OrderType.PICKUP, AppCache.getInstance().getOrderType());
        assertEquals("502", AppCache.getInstance().getOrderStore().getId());
    }
}
