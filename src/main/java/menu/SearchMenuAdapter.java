/*
 * Shows search results as full menu item cards. setItems swaps in a new result list and asks the
 * RecyclerView to rebind every row. Each row is bound by calling onItemAdded on its
 * SearchMenuViewHolder with null as the first argument and the result item as the second.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuPresenter;

import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

public final class SearchMenuAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * This list is null until setItems is called; until then getItemCount reports no rows.
     */
    public ArrayList<MenuItem> items;

    public final MenuPresenter menuData;

    public SearchMenuAdapter(Context context, MenuPresenter menuData) {
        this.context = context;
        this.menuData = menuData;
    }


    /**
     * The list is stored as given, not copied. Later changes to the caller's list show only after
     * another notify or setItems call.
     */
    public void setItems(ArrayList<MenuItem> items){
        this.items =items;
        this.notifyDataSetChanged();
    }


    @Override
    public SearchMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMenuViewHolder(this.context,this.menuData, com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_menu_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchMenuViewHolder item = (SearchMenuViewHolder) holder;
        // Positions outside the current list are ignored, so a stale position after a list change
        // does not index past the end.
        if(position>=0 && position<this.items.size()){
            item.onItemAdded(null,this.items.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
