/*
 * Lists recent menu items through the shared MenuPresenter, the same way as the popular list.
 * Holders are MenuRecentViewHolder instances on the home-card layout, binding goes to bindRecent,
 * and the row count comes from the presenter's getItemCount.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuPresenter;

import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;
import com.tazaj.tazaapp.R;

public final class RecentMenuAdapter extends RecyclerView.Adapter {


    public Context context;
    public final MenuPresenter menuData;


    public RecentMenuAdapter(Context context, MenuPresenter menuData) {
        this.context = context;
        this.menuData = menuData;
    }


    @Override
    public MenuRecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuRecentViewHolder(this.context,this.menuData, com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_menu_item_new_home, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MenuRecentViewHolder instances.
        MenuRecentViewHolder item = (MenuRecentViewHolder) holder;
        this.menuData.bindRecent(position,item);
    }


    @Override
    public int getItemCount() {
        return this.menuData.getItemCount();
    }
}
