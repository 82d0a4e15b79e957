/*
 * Handles the keyboard action of a search box; only the search and done actions are consumed, and
 * any other action returns false so the default handling runs. The target object is cast according
 * to kind, so kind must match the object passed in.
 */
package listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixravel.favorites.FavoritesFragment;

/**
 * The keyboard's search (or done) key on a screen's search box. Kind 1: the favourites search
 * runs the search on the typed text and closes the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final Object target;
    private final int kind;

    public EditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // For any other kind the key only closes the keyboard.
        if (kind == 1) {
            FavoritesFragment fragment = (FavoritesFragment) target;
            String query = view.getText().toString();
            // An empty query starts no search, but the keyboard is still hidden.
            if (!query.isEmpty()) {
                fragment.favoritesPresenter.search(query);
            }
        }
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return true;
    }
}
