/*
 * Click handler for a menu item's favorite icon. When the user is signed in, it shows a loading
 * dialog if the row sits in MainActivity and flips the icon tint based on whether the item id is
 * already in the cached favorites. It then reports the new state to onAddRemoveFavorite. When the
 * user is not signed in, it stores the category and item in AppCache and starts SignInActivity
 * with the favorite_home extra set to true.
 */
package menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import kotlin.jvm.functions.Function3;

import app.core.AppCache;
import app.core.AuthManager;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MenuItemAdapter.ItemViewHolder holder;
    public final MenuCategory menuCategory;
    public final MenuItem menuItem;
    public final Function3 onAddRemoveFavorite;

    public FavoriteClickListener(MenuItemAdapter.ItemViewHolder itemViewHolder, MenuItem menuItem, Function3 onAddRemoveFavorite, MenuCategory menuCategory) {
        this.holder = itemViewHolder;
        this.menuItem = menuItem;
        this.onAddRemoveFavorite = onAddRemoveFavorite;
        this.menuCategory = menuCategory;
    }

    @Override
    public final void onClick(View view) {
        boolean added;
        MenuItemAdapter.ItemViewHolder itemViewHolder = this.holder;
        MenuItem menuItem = this.menuItem;
        Function3 onAddRemoveFavorite = this.onAddRemoveFavorite;
        MenuCategory menuCategory = this.menuCategory;
        if (AuthManager.getInstance().isSignedIn()) {
            Context context = itemViewHolder.itemView.getContext();
            // The loading dialog appears only when the row's context is a MainActivity, and in any
            // other host the toggle goes ahead without it.
            if (context != null) {
                MainActivity mainActivity = context instanceof MainActivity ? (MainActivity) context : null;
                ShowLoadingDialogAction showLoadingDialogAction = new ShowLoadingDialogAction();
                if (mainActivity != null) {
                    showLoadingDialogAction.invoke(mainActivity);
                }
            }
            // The tint changes before the callback runs, so the icon shows the expected result
            // right away; for example, an id already in the favorites turns the icon to
            // defaultColor and passes false.
            if (AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
                itemViewHolder.binding.favoriteIcon.setColorFilter(itemViewHolder.defaultColor);
                added = false;
            } else {
                itemViewHolder.binding.favoriteIcon.setColorFilter(itemViewHolder.favoriteColor);
                added = true;
            }
            onAddRemoveFavorite.invoke(Boolean.valueOf(added), menuCategory, menuItem);
            return;
        }
        // Remember the item so it can be favorited after signing in.
        AppCache.getInstance().setFavoriteMenuCategory(menuCategory);
        AppCache.getInstance().setFavoriteMenuItem(menuItem);
        // The activity is started from the row's own context, not from a stored activity
        // reference.
        Context signInContext = itemViewHolder.itemView.getContext();
        Intent intent = new Intent(signInContext, SignInActivity.class);
        intent.putExtra("favorite_home", true);
        signInContext.startActivity(intent);
    }
}
