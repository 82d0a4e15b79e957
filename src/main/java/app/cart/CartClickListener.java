/*
 * Routes view clicks for several unrelated screens through one listener class. The constructor
 * stores a target, an argument and a type code, and onClick casts the target and argument to the
 * types that code expects before acting. Codes 0 to 5 each handle one screen, and any other code
 * falls to the upsell item branch. The caller must pair each code with matching target and
 * argument types, or the cast throws ClassCastException.
 */
package app.cart;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixravel.cart.views.PromoDialogFragment;
import com.ixravel.loyalty.LearnPointsDialog;
import com.ixravel.loyalty.LoyaltyActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.OrderTypeMenus;
import com.ixravel.solosdk.api.models.objects.Tier;
import com.ixravel.upsell.UpsellViewHolder;

import java.util.List;

import app.network.ApiClient;
import app.core.AppCache;
import app.menu2.SelectOrderTypeDialog;
import kotlin.text.StringsKt;

public final class CartClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; any value outside 0 to 5 takes the upsell branch.
   */
  public final int type;
  public final Object target;
  public final Object argument;

  public CartClickListener(Object target, Object argument, int type) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0:
      {
        CartPromoDialogFragment fragment = (CartPromoDialogFragment) target;
        View close = (AppCompatImageButton) argument;
        // The flag is set before performClick, so it is already false while the close button's
        // handler runs.
        fragment.promoCleared = false;
        close.performClick();
        // This dialog has no listener to report the skip to; a cached campaign promo stays.
        break;
      }
      case 1:
      {
        PromoDialogFragment fragment = (PromoDialogFragment) target;
        View close = (AppCompatImageButton) argument;
        // Same order as case 0: the flag is cleared first, then the close button is clicked.
        fragment.closedByCallback = false;
        close.performClick();
        // onSkip is reported only when a campaign promo is cached, so skipping with no promo
        // applied tells the listener nothing.
        if (AppCache.getInstance().getCampaignPromo() != null) {
          fragment.listener.onSkip();
        }
        break;
      }
      case 2:
      {
        LoyaltyActivity activity = (LoyaltyActivity) target;
        Loyalty loyalty = (Loyalty) argument;
        // A null loyalty makes the click do nothing.
        if (loyalty != null) {
          // Fall back to the first tier when the member has none yet
          String tierName = loyalty.getAttributes().getLoyaltyTier() == null
              ? ((Tier) activity.presenter.getTiers().get(0)).getName()
              : loyalty.getAttributes().getLoyaltyTier().getName();
          List<Tier> tiers = activity.presenter.getTiers();
          LearnPointsDialog pointsDialog = new LearnPointsDialog();
          pointsDialog.tierName = tierName;
          pointsDialog.tiers = tiers;
          pointsDialog.loyalty = loyalty;
          pointsDialog.setCancelable(true);
          pointsDialog.show(activity.getSupportFragmentManager(), LearnPointsDialog.class.toString());
        }
        break;
      }
      case 3:
      {
        Dialog dialog = (Dialog) target;
        MainActivity activity = (MainActivity) argument;
        // Dismissed first, so the dialog closes even when the URL matches and no restart follows.
        dialog.dismiss();
        // Drop the cached client when another base URL is in use
        if (!StringsKt.equals(ApiClient.getBaseUrl(), "https://api.vendor.example/", true)) {
          ApiClient.instance = null;
          MainActivity.restart(activity);
        }
        break;
      }
      case 4:
      {
        PopularMenuItemAdapter adapter = (PopularMenuItemAdapter) target;
        MenuItem item = (MenuItem) argument;
        // Only the item's id reaches the adapter's listener, not the item itself.
        adapter.listener.onMenuItemClicked(item.getId());
        break;
      }
      case 5:
      {
        SelectOrderTypeDialog dialog = (SelectOrderTypeDialog) target;
        OrderTypeMenus orderTypeMenus = (OrderTypeMenus) argument;
        // The dialog is dismissed before the callback runs with the OrderType parsed by fromString
        // from the menu's type string.
        dialog.dismiss();
        dialog.onOrderTypeSelected.invoke(OrderType.Companion.fromString(orderTypeMenus.getType()));
        break;
      }
      default:
      {
        UpsellViewHolder holder = (UpsellViewHolder) target;
        MenuItem item = (MenuItem) argument;
        // Customization wins over quantity: a must-customize item goes to customizeItem whatever
        // its count. Otherwise a nonzero quantity removes the row and zero adds one. For example,
        // quantity 2 with no customization calls removeItem.
        if (item.isMustBeCustomized()) {
          holder.listener.customizeItem(holder.getAdapterPosition(), item);
        } else if (item.getAttributes().getQuantity() != 0) {
          holder.listener.removeItem(holder.getAdapterPosition());
        } else {
          holder.listener.changeQuantity(holder.getAdapterPosition(), true);
        }
        break;
      }
    }
  }

}
