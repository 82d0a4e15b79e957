package app.cart;

import android.os.Bundle;

import app.core.AppCache;

import com.ixravel.cart.views.CartFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

/**
 * Runnable that opens the menu-item screen for a pending promo item, but only when that item must
 * be customized or is a combo.
 */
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
        e4.v_2 graph;
        int type = this.kind;
        CartFragment fragment = this.fragment;
        // Opens the promo item for customization; 0 adds it, anything else edits it
        switch (type) {
            case 0:
                ir.m_2.f(fragment, "this$0");
                // A coupon waiting to be added wins over a campaign. With neither, menuItem stays
                // null and the task does nothing.
                if (AppCache.getInstance().getCouponToAdd() != null) {
                    menuItem = AppCache.getInstance().getCouponToAdd().getMenuItem();
                } else if (AppCache.getInstance().getCampaignToAdd() != null) {
                    menuItem = AppCache.getInstance().getCampaignToAdd().getMenuItem();
                } else {
                    menuItem = null;
                }
                // Plain items skip navigation. A null item also breaks here, so getId below never
                // sees null.
                if (!(menuItem != null && menuItem.isMustBeCustomized()) && !(menuItem != null && menuItem.isCombo)) {
                    break;
                } else {
                    e4.l_2 navController = h4.d_2.a(fragment);
                    String itemId = menuItem.getId();
                    ir.m_2.e(itemId, "promoItem.id");
                    e4.t_2 destination = navController.g();
                    if (destination != null) {
                        // The action is looked up on the current destination. If it is not defined
                        // there, nothing navigates.
                        e4.e_2 action = destination.p(R.id.action_cart_to_menu_item);
                        if (action != null) {
                            Integer num = action.a;
                            // A missing target id becomes 0, which fails the check below.
                            int destinationId = num != null ? num.intValue() : 0;
                            // A graph destination is searched directly; any other destination uses
                            // its parent graph.
                            if (destination instanceof e4.v_2) {
                                graph = (e4.v_2) destination;
                            } else {
                                graph = destination.b;
                            }
                            // Navigates only when the target id resolves within that graph.
                            if (destinationId != 0 && graph != null && graph.C(destinationId, true) != null) {
                                Bundle bundle = new Bundle();
                                // The item is opened by id alone: empty category, position -1,
                                // flagged as promo.
                                bundle.putString("menu_category_id", "");
                                bundle.putString("menu_item_id", itemId);
                                bundle.putInt("cart_menu_item_position", -1);
                                bundle.putBoolean("is_promo", true);
                                // Adding, not editing. The edit path below differs only in this
                                // flag.
                                bundle.putBoolean("is_edit", false);
                                navController.m(R.id.action_cart_to_menu_item, bundle, null);
                                break;
                            }
                        }
                    }
                    // Every failed lookup ends here without navigating or reporting anything.
                    break;
                }
            default:
                ir.m_2.f(fragment, "this$0");
                // Edit path: the coupon item wins over the campaign item. Each needs both its code
                // or promo and its menu item set.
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
                    e4.l_2 navController2 = h4.d_2.a(fragment);
                    String itemId2 = menuItem.getId();
                    ir.m_2.e(itemId2, "promoItem.id");
                    e4.t_2 destination2 = navController2.g();
                    if (destination2 != null) {
                        e4.e_2 action2 = destination2.p(R.id.action_cart_to_menu_item);
                        if (action2 != null) {
                            Integer num2 = action2.a;
                            int destinationId2 = num2 != null ? num2.intValue() : 0;
                            if (destination2 instanceof e4.v_2) {
                                graph = (e4.v_2) destination2;
                            } else {
                                graph = destination2.b;
                            }
                            if (destinationId2 != 0 && graph != null && graph.C(destinationId2, true) != null) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("menu_category_id", "");
                                bundle2.putString("menu_item_id", itemId2);
                                bundle2.putInt("cart_menu_item_position", -1);
                                bundle2.putBoolean("is_promo", true);
                                // Same arguments as the add path except is_edit.
                                bundle2.putBoolean("is_edit", true);
                                navController2.m(R.id.action_cart_to_menu_item, bundle2, null);
                                break;
                            }
                        }
                    }
                    break;
                }
        }
    }
}
