package favorites;

import android.widget.ImageView;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

/**
 * The favourites screen as its presenter drives it.
 */
public interface FavoritesView extends ScreenView<FavoritesPresenter> {

    /** The whole list was (re)loaded. */
    void displayFavorites(ArrayList<Favorite> favorites);

    /** The result of a search (empty when nothing matched). */
    void setFavorites(ArrayList<Favorite> favorites);

    void showLoadingDialog();

    void showError(String error);

    /** A load failed: hides the loading views and shows the message. */
    void showMessage(String message);

    void logAddToCartEvent();

    /** The translation of key, or null. */
    String getTranslation(String key);

    void navigateToMenuItem(String categoryId, String menuItemId);

    /** The favourite's item went into the cart. */
    void onAddToCartClicked(MenuItem menuItem, ImageView view);
}
