/*
 * Lists popular menu items and leaves all data and binding to the shared MenuPresenter. Each
 * holder is a MenuPopularViewHolder built with the context, the presenter and an inflated
 * home-card view. Binding passes the position and holder to bindPopular.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuPresenter;

import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;
import com.tazaj.tazaapp.R;

public final class PopularMenuAdapter extends RecyclerView.Adapter {


    public Context context;
    public final MenuPresenter menuData;

    public PopularMenuAdapter(Context context, MenuPresenter menuData) {
        this.context = context;
        this.menuData = menuData;
    }


    @Override
    public MenuPopularViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, as RecyclerView requires for
        // new holders.
        return new MenuPopularViewHolder(this.context,this.menuData, com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_menu_item_new_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MenuPopularViewHolder instances
        // for this adapter.
        MenuPopularViewHolder item = (MenuPopularViewHolder) holder;
        this.menuData.bindPopular(position,item);
    }


    @Override
    public int getItemCount() {
        // The row count is menuData's popular item count, so bindPopular gets positions in that range.
        return this.menuData.getPopularItems().size();
    }
}
