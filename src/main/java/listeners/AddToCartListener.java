package listeners;

import android.view.View;

import app.core.AppCache;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * The add-to-bag button of a favourite card: puts the favourite's item in the cart, or says that
 * ordering is off in a menu-only app.
 */
public final class AddToCartListener implements View.OnClickListener {

    private final MenuFavoriteViewHolder holder;
    private final MenuItem item;
    private final Favorite favorite;

    public AddToCartListener(MenuFavoriteViewHolder holder, MenuItem item, Favorite favorite) {
        this.holder = holder;
        this.item = item;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View view) {
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.f(AppCache.getInstance().translateWithFallback("menu_only_message", "Sorry, ordering is not available at the moment"),
                    view.getContext());
            return;
        }
        item.setPrice(favorite.getAttributes().getPrice());
        holder.onItemSelected(item);
    }
}
