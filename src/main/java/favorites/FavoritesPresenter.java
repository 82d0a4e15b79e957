package favorites;

import android.widget.ImageView;

import app.ui.Startable;

import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.ArrayList;

/**
 * Loads, searches and acts on the signed-in customer's favourites.
 */
public interface FavoritesPresenter extends Startable {

    /** Loads a page of favourites from the backend (guests have none). */
    void loadFavorites(int page);

    /** All favourites loaded so far. */
    ArrayList<Favorite> getFavorites();

    /** The favourites the list shows: the search results while a search matched, else all. */
    ArrayList<Favorite> getDisplayedFavorites();

    /** True while the list shows search results. */
    void setLoaded(boolean loaded);

    boolean isLoaded();

    /** Favourites whose name or modifiers contain the query, shown through setFavorites. */
    void search(String query);

    /** Opens the favourite's menu item. */
    void openFavorite(Favorite favorite);

    /** Puts the favourite (its item with the saved modifiers) in the cart. */
    void addToCart(Favorite favorite, ImageView view);

    /** Removes the favourite on the backend and from the list. */
    void removeFavorite(Favorite favorite);
}
