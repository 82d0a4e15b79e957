/*
 * Lists favorite menu items with MenuPresenter as the data source. Rows are inflated from
 * item_menu_item_new_home into a MenuFavoriteViewHolder that receives the context and the
 * presenter, and each bind goes back to the presenter with the row index.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder;
import com.tazaj.tazaapp.R;

import app.menu.MenuPresenter;

/**
 * The row count is the presenter's getFavoriteCount(), so bindFavorite must accept every index
 * below it.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter {
    public Context context;
    public final MenuPresenter presenter;

    public FavoriteAdapter(Context context, MenuPresenter menuView) {
        this.context = context;
        this.presenter = menuView;
    }

    @Override
    public final int getItemCount() {
        return this.presenter.getFavoriteCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row uses one layout and one holder type, and
        // the cast in onBindViewHolder relies on that.
        return new MenuFavoriteViewHolder(this.context, this.presenter,
                com.checkout.frames.di.component.a_2.inflate(viewGroup, R.layout.item_menu_item_new_home, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        this.presenter.bindFavorite(i, (MenuFavoriteViewHolder) holder);
    }
}
