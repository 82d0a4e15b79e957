package menu;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

/**
 * Work posted to the UI thread for the home page; {@code kind} selects what it does.
 */
public final class HomePageRunnable implements Runnable {

    public final NewMenuHomePageFragment fragment;
    public final int kind;

    public HomePageRunnable(NewMenuHomePageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Kind 0 redraws the home page's lists (categories, favourites, best sellers, recent orders). */
    @Override
    public void run() {
        if (kind == 0) {
            notifyChanged(fragment.homeMenuAdapter);
            notifyChanged(fragment.favoritesAdapter);
            notifyChanged(fragment.bestSellersAdapter);
            notifyChanged(fragment.recentOrdersAdapter);
        }
    }

    private static void notifyChanged(RecyclerView.Adapter<?> adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
