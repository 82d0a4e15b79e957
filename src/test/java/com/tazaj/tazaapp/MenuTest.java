/*
 * Drives the app's menu flows end to end under Robolectric, each test starting from the home page
 * of MainActivity. Tests tap real views and wait with runUntil for screens, lists and prices to
 * settle. They then check what is on screen, what AppCache holds, what the server areas recorded,
 * or which Intent was started next. The private helpers find a view by id and text in depth-first
 * order, climb to the nearest parent that takes a tap, lay out windows so RecyclerView children
 * exist, and open the menu or an item screen. Item screens run in a separate NavigationActivity,
 * built from the Intent that MainActivity started.
 */
package com.tazaj.tazaapp;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.core.AppCache;
import com.ixravel.favorites.FavoritesFragment;
import android.content.Intent;
import app.menu2.SelectOrderTypeDialog;
import com.google.gson.JsonObject;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.coupons.DigitalCouponFragment;
import com.ixravel.coupons.DigitalCouponsFragment;
import com.ixravel.main.NavigationActivity;
import com.ixravel.popup.PopupFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.promotions.views.PromotionFragment;
import com.ixravel.promotions.views.PromotionsFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.menu.views.MenuItemFragment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import standin.CampaignApi;
import standin.ConfigApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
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

    /**
     * Tapping the "Drinks" home category must open the menu on the third of three tabs (index 2),
     * with the list scrolled to that category's items, Cola and Water.
     */
    @Test
    public void aHomeCategoryOpensTheMenuOnItsTab() {
        MainActivity main = startHome();
        RecyclerView categories = main.findViewById(R.id.review_list);
        // The decor view is laid out before the search, because the category RecyclerView has no
        // child rows until it is measured and laid out.
        layout(main.getWindow().getDecorView());
        clickable(withText(categories, R.id.category_name, "Drinks")).performClick();
        runUntil(() -> current(main) instanceof NewMenuFragment);
        NewMenuFragment menu = (NewMenuFragment) current(main);
        runUntil(() -> menu.binding.tabsLayout.getTabCount() == 3 && menu.binding.tabsLayout.getSelectedTabPosition() == 2);
        assertEquals(Arrays.asList("Cola", "Water"), itemsOnTop(menu));
    }

    /**
     * Opening the menu on its first category, then tapping the Drinks tab, must scroll the list to
     * Cola and Water.
     */
    @Test
    public void aCategoryTabTapShowsThatCategorysItems() {
        MainActivity main = startHome();
        NewMenuFragment menu = openMenu(main);
        View tab = withText(menu.binding.tabsLayout, R.id.tab_title, "Drinks");
        // The tab_title text view is not itself the tab; the climb stops at the enclosing
        // TabLayout.TabView, whose click selects the tab.
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        assertEquals(Arrays.asList("Cola", "Water"), itemsOnTop(menu));
    }

    /**
     * Each new search text filters again. "burger" matches two items in this order, while "pizza"
     * matches none: the empty layout shows and the result list is GONE.
     */
    @Test
    public void searchingTheMenuListsTheMatchesOrShowsTheEmptyState() {
        MainActivity main = startHome();
        NewMenuFragment menu = openMenu(main);
        menu.binding.cardSearch.performClick();
        menu.binding.searchText.setText("burger");
        runUntil(() -> menu.binding.menuItemsSearchList.getVisibility() == View.VISIBLE);
        // Search results only get child rows after a layout pass, so texts would see an empty list
        // without this call.
        layout(main.getWindow().getDecorView());
        List<String> found = texts(menu.binding.menuItemsSearchList, R.id.item_name);
        assertEquals(Arrays.asList("Classic Burger", "Crispy Chicken Burger"), found);

        menu.binding.searchText.setText("pizza");
        runUntil(() -> menu.binding.searchEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.binding.menuItemsSearchList.getVisibility());
    }

    /**
     * The item's starting total is 24. The second size makes it 31, and two extras make it 35, the
     * total the cart line must then carry.
     */
    @Test
    public void anItemIsPricedBySizeAndExtrasAndGoesToTheCart() {
        MainActivity main = startHome();
        openMenu(main);
        MenuItemFragment item = openItem(main, "Classic Burger");
        assertEquals("24", digits(item.binding.total));

        item.binding.sizeSecond.performClick();
        runUntil(() -> "31".equals(digits(item.binding.total)));
        View screen = item.requireView();
        pick(screen, "Extra cheese");
        pick(screen, "Beef bacon");
        runUntil(() -> "35".equals(digits(item.binding.total)));

        item.binding.add.performClick();
        runUntil(() -> AppCache.getInstance().getCartItemCount() == 1);
        assertEquals(35.0, AppCache.getInstance().getCartMenuItems().get(0).getTotal(), 0.001);
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Extras chosen for the first size are dropped when the size changes. The total goes 24 to 28
     * with two extras, but after the switch it is 31, the bare second-size price, not 35.
     */
    @Test
    public void aNewSizeResetsTheExtrasChosenForTheOldOne() {
        MainActivity main = startHome();
        openMenu(main);
        MenuItemFragment item = openItem(main, "Classic Burger");
        pick(item.requireView(), "Extra cheese");
        pick(item.requireView(), "Beef bacon");
        runUntil(() -> "28".equals(digits(item.binding.total)));
        item.binding.sizeSecond.performClick();
        runUntil(() -> "31".equals(digits(item.binding.total)));
    }

    /**
     * The modifier group titles must follow display order, Sauces then Extras, for this item.
     */
    @Test
    public void anItemsModifierGroupsShowInDisplayOrder() {
        MainActivity main = startHome();
        openMenu(main);
        MenuItemFragment item = openItem(main, "Crispy Chicken Burger");
        assertEquals(Arrays.asList("Sauces", "Extras"), texts(item.binding.modifierGroupsRecyclerView, R.id.modifier_group_title));
    }

    /**
     * Picking Extra cheese twice and Jalapeños takes the total from 24 to 29 and counts as three
     * picks. A fourth pick is refused with a toast, and the total stays at 29.
     */
    @Test
    public void anExtrasGroupTakesNoMoreThanItsMaximum() {
        MainActivity main = startHome();
        openMenu(main);
        MenuItemFragment item = openItem(main, "Classic Burger");
        View screen = item.requireView();
        pick(screen, "Extra cheese");
        pick(screen, "Extra cheese");
        pick(screen, "Jalape\u00f1os");
        runUntil(() -> "29".equals(digits(item.binding.total)));

        pick(screen, "Beef bacon");
        assertEquals("You can choose up to 3", ShadowToast.getTextOfLatestToast());
        assertEquals("29", digits(item.binding.total));
    }

    /**
     * The add button works both on a menu card and on a search result card; the toolbar badge then
     * reads 2.
     */
    @Test
    public void theAddButtonsOfTheMenuAndSearchCardsPutTheItemInTheCart() {
        MainActivity main = startHome();
        NewMenuFragment menu = openMenu(main);
        View root = main.getWindow().getDecorView();
        addButtonOf(withText(root, R.id.item_name, "Classic Burger")).performClick();
        runUntil(() -> AppCache.getInstance().getCartItemCount() == 1);

        menu.binding.cardSearch.performClick();
        menu.binding.searchText.setText("cola");
        runUntil(() -> menu.binding.menuItemsSearchList.getVisibility() == View.VISIBLE);
        layout(root);
        addButtonOf(withText(menu.binding.menuItemsSearchList, R.id.item_name, "Cola")).performClick();
        runUntil(() -> AppCache.getInstance().getCartItemCount() == 2);
        runUntil(() -> "2".equals(main.binding.mainToolbar.cartQuantity.getText().toString()));
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A signed-in user's heart tap is stored on the server for user 9001. Back on home, the item
     * shows in the favourites row, and the favourites screen opens item 601 at price 24.
     */
    @Test
    public void aSignedInUsersHeartKeepsTheItemAmongTheFavouritesThatOpenIt() {
        MainActivity main = startHome();
        SignInPage auth = signIn("500000001", "secret123");
        runUntil(auth::isFinishing);
        openMenu(main);
        View heart = withText(main.getWindow().getDecorView(), R.id.item_name, "Classic Burger");
        // The item name and its heart sit in the same card, so the climb stops at the first
        // ancestor that contains a favorite_container.
        while (heart.findViewById(R.id.favorite_container) == null) {
            heart = (View) heart.getParent();
        }
        heart.findViewById(R.id.favorite_container).performClick();
        CampaignApi campaigns = server.area(CampaignApi.class);
        runUntil(() -> campaigns.favoritesOf("9001").size() == 1);

        main.binding.mainToolbar.back.performClick();
        runUntil(() -> current(main) instanceof NewMenuHomePageFragment && current(main).getView() != null);
        View row = main.findViewById(R.id.home_favorites_list);
        // Each poll lays out again, since the favourites row fills only after the home screen
        // reloads.
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(row, R.id.item_name).equals(Arrays.asList("Classic Burger"));
        });
        main.findViewById(R.id.home_favorites).performClick();
        runUntil(() -> current(main) instanceof FavoritesFragment);
        View list = current(main).requireView().findViewById(R.id.recycler_view);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(list, R.id.favorite_name).contains("Classic Burger");
        });
        clickable(withText(list, R.id.favorite_name, "Classic Burger")).performClick();
        runUntil(() -> current(main) instanceof MenuItemFragment && current(main).getView() != null
                && "24".equals(digits(((MenuItemFragment) current(main)).binding.total)));
        assertEquals("601", ((MenuItemFragment) current(main)).getArgs().menuItemId);
    }

    /**
     * Popular Now's add button puts Fries in the cart, while tapping Cola starts navigation to
     * item 604 instead of adding it.
     */
    @Test
    public void popularNowListsTheMenuAddsAnItemAndOpensAnother() {
        MainActivity main = startHome();
        main.findViewById(R.id.home_popular).performClick();
        runUntil(() -> current(main) instanceof PopularNowFragment);
        View list = current(main).requireView().findViewById(R.id.itemsList);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(list, R.id.popular_name).contains("Fries");
        });
        View fries = withText(list, R.id.popular_name, "Fries");
        while (fries.findViewById(R.id.popular_add) == null) {
            fries = (View) fries.getParent();
        }
        fries.findViewById(R.id.popular_add).performClick();
        runUntil(() -> "1".equals(main.binding.mainToolbar.cartQuantity.getText().toString()));
        assertEquals("Fries", AppCache.getInstance().getCartMenuItems().get(0).getName("en-us"));

        clickable(withText(list, R.id.popular_name, "Cola")).performClick();
        Intent opened = nextStarted(main);
        assertEquals(R.id.nav_menu_item, opened.getIntExtra("navigation", 0));
        assertEquals("604", opened.getStringExtra("menu_item_id"));
    }

    /**
     * A signed-in user with no order type gets SelectOrderTypeDialog in the menu's child fragment
     * manager. Choosing its first option, store pickup, starts order-type navigation with PICKUP's
     * value.
     */
    @Test
    public void aSignedInUserWithNoOrderTypePicksPickupOnTheMenu() {
        MainActivity main = startHome();
        SignInPage auth = signIn("500000001", "secret123");
        runUntil(auth::isFinishing);
        NewMenuFragment menu = openMenu(main);
        runUntil(() -> menu.getChildFragmentManager().findFragmentByTag(SelectOrderTypeDialog.class.getName()) != null);
        SelectOrderTypeDialog dialog = (SelectOrderTypeDialog) menu.getChildFragmentManager()
                .findFragmentByTag(SelectOrderTypeDialog.class.getName());
        runUntil(() -> dialog.getView() != null);
        assertEquals("STORE PICKUP", ((TextView) dialog.requireView().findViewById(R.id.first_type_label)).getText().toString());
        dialog.requireView().findViewById(R.id.first_order_type_container).performClick();
        Intent next = nextStarted(main);
        assertEquals(R.id.nav_order_type, next.getIntExtra("navigation", 0));
        assertEquals(OrderType.PICKUP.getValue(), next.getIntExtra("selectedOrderType", 0));
    }

    /**
     * Fries is added to the cart first, so the promotion is availed into a non-empty cart. The
     * offered item 601 is priced 10 there.
     */
    @Test
    public void anItemPromotionIsAvailedIntoTheCartAndRemoved() {
        MainActivity main = startHome();
        CartTest.addFromMenu(main, "Fries");
        openFromDrawer(main, R.id.drawer_promotions);
        runUntil(() -> current(main) instanceof PromotionsFragment);
        openPromotion(main, "Burger deal").requireView().findViewById(R.id.avail).performClick();
        runUntil(() -> current(main) instanceof CartFragment);
        MenuItem offered = AppCache.getInstance().getCampaignPromotionMenuItem();
        assertEquals("601", offered.getId());
        assertEquals(10.0, offered.getPrice(), 0.001);
        // The promotion's remove button on the cart asks first; no keeps it.
        layout(main.getWindow().getDecorView());
        main.findViewById(R.id.promotion_delete).performClick();
        assertEquals("Remove this item?", latestMessage());
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("601", AppCache.getInstance().getCampaignPromotionMenuItem().getId());

        // Back is pressed once per poll until the home page is current, however many screens are
        // stacked above it.
        runUntil(() -> {
            if (!(current(main) instanceof NewMenuHomePageFragment)) {
                main.onBackPressed();
            }
            return current(main) instanceof NewMenuHomePageFragment;
        });
        openFromDrawer(main, R.id.drawer_promotions);
        runUntil(() -> current(main) instanceof PromotionsFragment);
        PromotionFragment promotion = openPromotion(main, "Burger deal");
        TextView button = promotion.requireView().findViewById(R.id.avail);
        // Once availed, the promotion's button reads REMOVE PROMO; tapping it clears the cached
        // promotion item.
        assertEquals("REMOVE PROMO", button.getText().toString());
        button.performClick();
        runUntil(() -> AppCache.getInstance().getCampaignPromotionMenuItem() == null);
        assertEquals("Promotion removed", latestMessage());
    }

    /** The message of the dialog shown last. */
    private static String latestMessage() {
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The popup config is set on the server before startHome, so the home load sees it. Tapping
     * the first category then shows PopupFragment instead of the menu. Its button opens item 601,
     * and the cached popup is cleared.
     */
    @Test
    public void theConfigsPopupShowsOverTheMenuAndItsButtonOpensTheItem() {
        JsonObject popup = new JsonObject();
        popup.addProperty("label", "Try the Classic Burger");
        popup.addProperty("image-uri", server.url() + "images/items/601.png");
        popup.addProperty("button-label", "Order now");
        popup.addProperty("action-type", "item");
        popup.addProperty("action-value", "601");
        server.area(ConfigApi.class).setPopup("taza-sa", popup);
        MainActivity main = startHome();
        layout(main.getWindow().getDecorView());
        ((RecyclerView) main.findViewById(R.id.review_list)).getChildAt(0).performClick();
        runUntil(() -> current(main) instanceof PopupFragment && current(main).getView() != null);
        View shown = current(main).requireView();
        assertEquals("Try the Classic Burger", ((TextView) shown.findViewById(R.id.tv_label)).getText().toString());
        shown.findViewById(R.id.btn_action).performClick();
        Intent opened = nextStarted(main);
        assertEquals("601", opened.getStringExtra("menu_item_id"));
        assertEquals(null, AppCache.getInstance().getPopup());
    }

    /**
     * The drawer's coupon list shows two coupons in order. Opening "20% off" shows code SAVE20,
     * and applying it stores that code in AppCache.
     */
    @Test
    public void theDigitalCouponsListOpensACouponThatIsApplied() {
        MainActivity main = startHome();
        openFromDrawer(main, R.id.drawer_digital_coupons);
        runUntil(() -> current(main) instanceof DigitalCouponsFragment && current(main).getView() != null);
        View list = current(main).requireView().findViewById(R.id.promotions_list);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(list, R.id.promotion_name).equals(Arrays.asList("20% off", "Free delivery"));
        });
        clickable(withText(list, R.id.promotion_name, "20% off")).performClick();
        runUntil(() -> current(main) instanceof DigitalCouponFragment && current(main).getView() != null);
        View coupon = current(main).requireView();
        assertEquals("SAVE20", ((TextView) coupon.findViewById(R.id.coupon_code)).getText().toString());
        coupon.findViewById(R.id.coupon_apply).performClick();
        runUntil(() -> "SAVE20".equals(AppCache.getInstance().getCouponCode()));
    }

    /**
     * The home coupon row opens the same coupon screen as the drawer list.
     */
    @Test
    public void aCouponOfTheHomeRowOpensOnItsOwnScreen() {
        MainActivity main = startHome();
        View row = main.findViewById(R.id.home_coupons);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(row, R.id.digital_name).equals(Arrays.asList("20% off", "Free delivery"));
        });
        clickable(withText(row, R.id.digital_name, "20% off")).performClick();
        runUntil(() -> current(main) instanceof DigitalCouponFragment && current(main).getView() != null);
        assertEquals("SAVE20", ((TextView) current(main).requireView().findViewById(R.id.coupon_code)).getText().toString());
    }

    /** Taps the promotion with this name in the list on screen and returns its page. */
    private static PromotionFragment openPromotion(MainActivity main, String name) {
        // The list fills asynchronously, so each poll lays out again until the named row exists.
        View list = current(main).requireView().findViewById(R.id.promotions_list);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return texts(list, R.id.promotion_name).contains(name);
        });
        clickable(withText(list, R.id.promotion_name, name)).performClick();
        runUntil(() -> current(main) instanceof PromotionFragment && current(main).getView() != null);
        return (PromotionFragment) current(main);
    }

    /** The add button on the card that shows this name. */
    private static View addButtonOf(View name) {
        // The climb assumes some ancestor holds add_to_bag; the first ancestor found is the card
        // that contains the name.
        View card = name;
        while (card.findViewById(R.id.add_to_bag) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(R.id.add_to_bag);
    }

    /** Taps the menu row showing this name and returns the item screen that opens. */
    private static MenuItemFragment openItem(MainActivity main, String name) {
        clickable(withText(main.getWindow().getDecorView(), R.id.item_name, name)).performClick();
        // Robolectric records started activities without launching them, so the NavigationActivity
        // is built here from the Intent MainActivity started.
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, nextStarted(main)).setup().get();
        return shown(nav);
    }

    /** The item screen the navigation activity shows, once its price is shown. */
    private static MenuItemFragment shown(NavigationActivity nav) {
        // The item screen is the primary navigation fragment of the NavHost's child manager. It
        // counts as ready only once its total text is non-empty, since that text appears after the
        // item data is loaded.
        runUntil(() -> {
            Fragment shown = nav.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof MenuItemFragment && shown.getView() != null
                    && !((MenuItemFragment) shown).binding.total.getText().toString().isEmpty();
        });
        // A layout pass gives the modifier list its child rows, so pick can find them.
        layout(nav.getWindow().getDecorView());
        return (MenuItemFragment) nav.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the modifier row with this name. */
    private static void pick(View screen, String modifier) {
        // The root is laid out before the search, so rows added after an earlier pick are present.
        layout(screen.getRootView());
        clickable(withText(screen, R.id.modifier_name, modifier)).performClick();
        // The main looper is idled so the work posted by the tap, such as the new total and any
        // toast, has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view with this id showing this text, or null. */
    private static View withText(View view, int id, String text) {
        // The view itself is checked before its children, so in nested matches the outermost wins,
        // and among siblings the first in child order.
        if (view.getId() == id && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that reacts to a tap. */
    private static View clickable(View view) {
        View at = view;
        // The view must have an ancestor with a click listener; the climb goes up until it finds
        // one.
        while (!at.hasOnClickListeners()) {
            at = (View) at.getParent();
        }
        return at;
    }

    /** The number in a price text, without currency or decimals. */
    private static String digits(TextView price) {
        // Every character but digits and dots is removed, then a trailing run of zero decimals.
        // For example, a price text of 24.00 with a currency label gives "24", while 24.50 stays
        // "24.50".
        return price.getText().toString().replaceAll("[^0-9.]", "").replaceAll("\\.0+$", "");
    }

    /** The item names of the category the menu list shows at its top, on a short screen. */
    private static List<String> itemsOnTop(NewMenuFragment menu) {
        RecyclerView list = menu.binding.menuRecyclerView;
        runUntil(() -> {
            View root = list.getRootView();
            // The window is forced to 1080 by 640, so the list cannot show every category at once
            // and a jump to a later category actually scrolls it.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 640);
            // A first visible position above 0 means the list has moved off its first row, so
            // child 0 now holds the category scrolled to.
            return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0;
        });
        // Only the first visible child is read, so the result holds just the names in that top
        // category's block.
        return texts(list.getChildAt(0), R.id.item_name);
    }

    /** Opens the first home category and waits for the menu to show its items. */
    private static NewMenuFragment openMenu(MainActivity main) {
        RecyclerView categories = main.findViewById(R.id.review_list);
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return categories.getChildCount() > 0;
        });
        categories.getChildAt(0).performClick();
        runUntil(() -> current(main) instanceof NewMenuFragment);
        // The menu fragment can be current before its items are bound, so each poll lays out and
        // waits until at least one item name is on screen.
        runUntil(() -> {
            layout(main.getWindow().getDecorView());
            return !texts(main.getWindow().getDecorView(), R.id.item_name).isEmpty();
        });
        return (NewMenuFragment) current(main);
    }
}
