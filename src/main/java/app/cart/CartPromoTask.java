/*
 * A Runnable that opens the menu item screen for a pending promotion item from the cart, but only
 * when that item must be customized or is a combo. The kind given at construction chooses which
 * AppCache fields supply the item, and whether the screen opens with is_edit false or true. It
 * navigates through the fragment's NavController only after confirming two things: the current
 * destination defines action_cart_to_menu_item, and its target node exists in the graph. Otherwise
 * run does nothing.
 */
package app.cart;

import android.os.Bundle;

import app.core.AppCache;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavGraph;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavAction;
import androidx.navigation.fragment.NavHostFragment;

public final class CartPromoTask implements Runnable {
    public final int kind;
    public final CartFragment fragment;

    public CartPromoTask(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MenuItem menuItem;
        NavGraph graph;
        int type = this.kind;
        CartFragment fragment = this.fragment;
        // Opens the promo item for customization; 0 adds it, anything else edits it
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A coupon to add wins over a campaign to add; with neither, menuItem stays null
                // and the next check breaks out.
                if (AppCache.getInstance().getCouponToAdd() != null) {
                    menuItem = AppCache.getInstance().getCouponToAdd().getMenuItem();
                } else if (AppCache.getInstance().getCampaignToAdd() != null) {
                    menuItem = AppCache.getInstance().getCampaignToAdd().getMenuItem();
                } else {
                    menuItem = null;
                }
                // The item proceeds when it must be customized or is a combo. For example, a
                // coupon item with isCombo true and isMustBeCustomized false navigates, while a
                // plain item or null breaks out.
                if (!(menuItem != null && menuItem.isMustBeCustomized()) && !(menuItem != null && menuItem.isCombo)) {
                    break;
                } else {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    String itemId = menuItem.getId();
                    Intrinsics.checkNotNullExpressionValue(itemId, "promoItem.id");
                    // navigate with an action id throws IllegalArgumentException when the current
                    // destination cannot resolve that action, so the action and its target are
                    // checked first.
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null) {
                        NavAction action = destination.getAction(R.id.action_cart_to_menu_item);
                        if (action != null) {
                            Integer num = action.getDestinationId();
                            // A missing destination id becomes 0, which the check below rejects.
                            int destinationId = num != null ? num.intValue() : 0;
                            // The node search starts from the current destination if it is itself
                            // a graph, otherwise from its parent graph; with true, findNode also
                            // searches up through parent graphs.
                            if (destination instanceof NavGraph) {
                                graph = (NavGraph) destination;
                            } else {
                                graph = destination.getParent();
                            }
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                                Bundle bundle = new Bundle();
                                // The item is opened by id alone: empty category, position -1,
                                // no offer index (-1).
                                bundle.putString("menu_category_id", "");
                                bundle.putString("menu_item_id", itemId);
                                bundle.putInt("cart_menu_item_position", -1);
                                bundle.putInt("is_promo", -1);
                                bundle.putBoolean("is_edit", false);
                                navController.navigate(R.id.action_cart_to_menu_item, bundle, null);
                                break;
                            }
                        }
                    }
                    break;
                }
            // Reached only when kind is not 0, because every path in case 0 ends in break.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Coupon data is used only when both the code and its menu item are set; otherwise
                // the campaign promo and its menu item are used, and both of those are required
                // too.
                if (AppCache.getInstance().getCouponCode() != null && AppCache.getInstance().getCouponMenuItem() != null) {
                    menuItem = AppCache.getInstance().getCouponMenuItem();
                } else if (AppCache.getInstance().getCampaignPromo() != null && AppCache.getInstance().getCampaignPromotionMenuItem() != null) {
                    menuItem = AppCache.getInstance().getCampaignPromotionMenuItem();
                } else {
                    menuItem = null;
                }
                if (!(menuItem != null && menuItem.isMustBeCustomized()) && !(menuItem != null && menuItem.isCombo)) {
                    break;
                } else {
                    NavController navController2 = NavHostFragment.findNavController(fragment);
                    String itemId2 = menuItem.getId();
                    Intrinsics.checkNotNullExpressionValue(itemId2, "promoItem.id");
                    NavDestination destination2 = navController2.getCurrentDestination();
                    if (destination2 != null) {
                        NavAction action2 = destination2.getAction(R.id.action_cart_to_menu_item);
                        if (action2 != null) {
                            Integer num2 = action2.getDestinationId();
                            int destinationId2 = num2 != null ? num2.intValue() : 0;
                            if (destination2 instanceof NavGraph) {
                                graph = (NavGraph) destination2;
                            } else {
                                graph = destination2.getParent();
                            }
                            if (destinationId2 != 0 && graph != null && graph.findNode(destinationId2, true) != null) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("menu_category_id", "");
                                bundle2.putString("menu_item_id", itemId2);
                                bundle2.putInt("cart_menu_item_position", -1);
                                bundle2.putInt("is_promo", -1);
                                // The arguments match case 0 except is_edit, which is true here.
                                bundle2.putBoolean("is_edit", true);
                                navController2.navigate(R.id.action_cart_to_menu_item, bundle2, null);
                                break;
                            }
                        }
                    }
                    break;
                }
        }
    }
}
