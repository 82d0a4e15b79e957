/*
 * Click handler for a menu item's add-to-cart control. If the application's menu-only attribute is
 * set, it passes a translated notice and the row's context to FirebaseService.f and stops.
 * Otherwise it forwards the item image view, the item, its price and a quantity of 1 to the
 * onAddToCart callback.
 */
package menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.functions.Function4;

import app.core.AppCache;

public final class AddToCartClickListener implements View.OnClickListener {
    public final MenuItemAdapter.ItemViewHolder holder;
    public final MenuItem menuItem;
    public final Function4 onAddToCart;
    public final double price;

    public AddToCartClickListener(MenuItemAdapter.ItemViewHolder itemViewHolder, Function4 onAddToCart, MenuItem menuItem, double price) {
        this.holder = itemViewHolder;
        this.onAddToCart = onAddToCart;
        this.menuItem = menuItem;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        MenuItemAdapter.ItemViewHolder itemViewHolder = this.holder;
        Function4 onAddToCart = this.onAddToCart;
        MenuItem menuItem = this.menuItem;
        double price = this.price;
        // The check runs at click time, not at construction, so a change to the application
        // attributes also applies to rows that are already bound.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("menu_only_message", "Sorry, ordering is not available at the moment"), itemViewHolder.binding.root.getContext());
            return;
        }
        AppCompatImageView appCompatImageView = itemViewHolder.binding.imageItem;
        onAddToCart.invoke(appCompatImageView, menuItem, Double.valueOf(price), Integer.valueOf(1));
    }
}
