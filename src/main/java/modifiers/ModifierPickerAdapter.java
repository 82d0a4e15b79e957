/*
 * Shows the modifier groups of the presenter's current menu item and leaves all row content to the
 * presenter's bindModifierGroup. The number of rows and their open state come from separate
 * sources, the presenter's item and checkedPositions, so the two must refer to the same group
 * order.
 */
package modifiers;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.tazaj.tazaapp.R;

import app.menu.MenuPresenter;

/**
 * The modifier groups of the item on the item screen, one row per group; checkedPositions holds
 * which groups are open (all are, until a group is closed).
 */
public class ModifierPickerAdapter extends RecyclerView.Adapter<ModifierGroupViewHolder> {

    public final Context context;
    public final MenuPresenter presenter;
    /**
     * Positions with no entry read as open, so only closed groups need an entry; for example,
     * put(2, false) closes the third group.
     */
    public final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public ModifierPickerAdapter(Context context, MenuPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public ModifierGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModifierGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_modifier_group, parent, false), presenter);
    }

    @Override
    public void onBindViewHolder(ModifierGroupViewHolder holder, int position) {
        // The default true makes a group open until an entry says otherwise.
        presenter.bindModifierGroup(position, holder, checkedPositions.get(position, true));
    }

    @Override
    public int getItemCount() {
        // With no current item there are no rows.
        return presenter.getMenuItem() == null ? 0 : presenter.getMenuItem().getModifierGroups().size();
    }
}
