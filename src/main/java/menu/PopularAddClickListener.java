/*
 * Handles taps on the add button of a popular item card. In menu-only mode it passes the
 * translated "menu_only_message" text and the card's context to FirebaseService.f and adds
 * nothing. Otherwise it calls the adapter's menuView.addToCart with the card image, the item and
 * the price captured when the listener was built.
 */
package menu;

import android.view.View;

import app.core.AppCache;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class PopularAddClickListener implements View.OnClickListener {


    public final PopularMenuItemAdapter adapter;
    public final PopularMenuItemAdapter.ViewHolderData viewHolderData;
    public final MenuItem menuItem;
    public final double price;

    public PopularAddClickListener(PopularMenuItemAdapter adapter, PopularMenuItemAdapter.ViewHolderData viewHolderData, MenuItem menuItem, double price) {
        this.adapter=adapter;
        this.viewHolderData=viewHolderData;
        this.menuItem=menuItem;
        this.price=price;
    }

    @Override
    public void onClick(final View v) {
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("menu_only_message", "Sorry, ordering is not available at the moment"),
                    this.viewHolderData.itemView.getContext());
        } else {
            // Each tap adds a quantity of 1, at the price stored in this listener rather than one
            // read again at tap time.
            this.adapter.menuView.addToCart(this.viewHolderData.image, this.menuItem, this.price, 1);
        }
    }
}
