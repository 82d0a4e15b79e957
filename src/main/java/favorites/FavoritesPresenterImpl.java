/*
 * Keeps the signed-in customer's favourites in memory and feeds them to the view. loadFavorites
 * asks FavoritesRepository for a page, turns each element of the answer's "data" array into a
 * Favorite with Gson, mirrors the menu item ids of everything loaded into AppCache and shows the
 * list. search fills a second list, and the loaded flag chooses which of the two
 * getDisplayedFavorites answers. Removal goes through the repository and then drops the favourite
 * from both lists, and errorText turns the failures of both requests into text.
 */
package favorites;

import android.widget.ImageView;

import app.core.AppCache;
import app.core.AuthManager;
import app.network.ResponseCallback;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import core.FavoriteMapper;
import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Favourites of the signed-in customer from the backend (customers/{uid}/favorites), with a local
 * search over them.
 */
public class FavoritesPresenterImpl implements FavoritesPresenter {

    private final FavoritesView view;
    private final ArrayList<Favorite> favorites = new ArrayList<>();
    private final ArrayList<Favorite> searchResults = new ArrayList<>();
    /**
     * Set only through setLoaded; when true, getDisplayedFavorites answers the search results
     * instead of the full list.
     */
    private boolean loaded;

    public FavoritesPresenterImpl(FavoritesView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadFavorites(int page) {
        // When signed out, the list is emptied and shown without any request.
        if (!AuthManager.getInstance().isLoggedIn()) {
            favorites.clear();
            view.displayFavorites(favorites);
            return;
        }
        FavoritesRepository.getInstance().load(page, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("data");
                    // A page of 1 or less replaces the list; later pages are appended as they
                    // arrive.
                    if (page <= 1) {
                        favorites.clear();
                    }
                    Set<String> ids = new HashSet<>();
                    // A missing or non-array "data" gives a null array, so nothing is added, yet
                    // page 1 still ends with an empty list.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        Favorite favorite = GsonProvider.getGson().fromJson(array.getJSONObject(i).toString(), Favorite.class);
                        favorites.add(favorite);
                    }
                    // Ids come from the whole accumulated list, not only this page, so the set
                    // handed to AppCache covers every loaded page.
                    for (Favorite favorite : favorites) {
                        ids.add(favorite.getAttributes().getMenuItemId());
                    }
                    AppCache.getInstance().setFavorites(ids);
                    view.displayFavorites(favorites);
                } catch (JSONException e) {
                    // The exception is not a JSONObject, so errorText falls through to the generic
                    // message.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                view.showMessage(errorText(error));
            }
        });
    }

    @Override
    public ArrayList<Favorite> getFavorites() {
        return favorites;
    }

    @Override
    public ArrayList<Favorite> getDisplayedFavorites() {
        return loaded ? searchResults : favorites;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void search(String query) {
        // The name and the modifier names are joined with spaces and matched case-insensitively.
        // For name "Burger" with modifier "Cheese" the text is "Burger Cheese", which the query "
        // cheese " matches. A blank query matches every favourite.
        String needle = query.trim().toLowerCase(Locale.getDefault());
        searchResults.clear();
        for (Favorite favorite : favorites) {
            StringBuilder text = new StringBuilder(favorite.getAttributes().getName());
            for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
                text.append(' ').append(modifier.getName());
            }
            if (text.toString().toLowerCase(Locale.getDefault()).contains(needle)) {
                searchResults.add(favorite);
            }
        }
        // The view gets a copy, so changes it makes to that list leave searchResults untouched.
        view.setFavorites(new ArrayList<>(searchResults));
    }

    @Override
    public void openFavorite(Favorite favorite) {
        MenuItem item = favorite.getAttributes().menuItem;
        // The category id is empty when the item is missing, its attributes are missing or its
        // category id is 0.
        String categoryId = item != null && item.getAttributes() != null && item.getAttributes().getCategoryId() != 0
                ? String.valueOf(item.getAttributes().getCategoryId()) : "";
        view.navigateToMenuItem(categoryId, favorite.getAttributes().getMenuItemId());
    }

    @Override
    public void addToCart(Favorite favorite, ImageView imageView) {
        MenuItem item = FavoriteMapper.toMenuItem(favorite);
        AppCache.getInstance().addToCart(item);
        view.logAddToCartEvent();
        view.onAddToCartClicked(item, imageView);
    }

    @Override
    public void removeFavorite(Favorite favorite) {
        view.showLoadingDialog();
        // The favourite's own id is what gets deleted. The menu item id lets the repository drop
        // the item from the AppCache set before the backend answers.
        FavoritesRepository.getInstance().remove(favorite.getId(), favorite.getAttributes().getMenuItemId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                favorites.remove(favorite);
                searchResults.remove(favorite);
                // Shows the search results or the full list, whichever the loaded flag selects.
                view.displayFavorites(getDisplayedFavorites());
            }

            @Override
            public void onError(Object error) {
                view.showError(errorText(error));
            }
        });
    }

    /** The detail of a backend error body, else the generic message. */
    static String errorText(Object error) {
        // Two body shapes are read: an "error" object with "detail", or an "error" array whose
        // first object carries it.
        if (error instanceof JSONObject) {
            JSONObject body = (JSONObject) error;
            JSONObject detail = body.optJSONObject("error");
            if (detail != null && detail.has("detail")) {
                return detail.optString("detail");
            }
            JSONArray details = body.optJSONArray("error");
            if (details != null && details.optJSONObject(0) != null) {
                return details.optJSONObject(0).optString("detail");
            }
        }
        // Errors that are not a JSONObject, and bodies matching neither shape, get the translated
        // generic message.
        return AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred");
    }
}
