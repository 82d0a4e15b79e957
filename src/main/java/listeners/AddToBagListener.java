package listeners;

import android.view.View;

import app.core.AppCache;
import app.menu.MenuView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * The add-to-bag button of a menu card (popular, recent, search): puts the item in the cart at the
 * card's price through the card's onItemSelected, or says that ordering is off in a menu-only app.
 */
public final class AddToBagListener implements View.OnClickListener {

    private final MenuView holder;
    private final MenuItem item;
    private final double price;

    public AddToBagListener(MenuView holder, MenuItem item, double price) {
        this.holder = holder;
        this.item = item;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("menu_only_message", "Sorry, ordering is not available at the moment"),
                    view.getContext());
            return;
        }
        item.setPrice(price);
        holder.onItemSelected(item);
    }
}
