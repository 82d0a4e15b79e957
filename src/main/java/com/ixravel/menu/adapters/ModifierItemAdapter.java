/*
 * Lists the modifiers of one ModifierGroup inside a group row and hands the binding of every row
 * to the presenter's bindModifierItemNew. The adapter is also the rows' listener. A quantity
 * change is forwarded to the presenter together with the group's position in the outer list, and
 * then every row is redrawn so each shows what the presenter has set.
 */
package com.ixravel.menu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierItemViewHolderNew;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import app.menu.MenuPresenter;

/**
 * The modifiers of one group on the item screen; a choice goes to the presenter, which applies the
 * group's limits and prices the item again.
 */
public class ModifierItemAdapter extends RecyclerView.Adapter<ModifierItemViewHolderNew>
        implements ModifierItemViewHolderNew.ModifierItemListener {

    public final Context context;
    public final MenuPresenter presenter;
    public final ModifierGroup group;
    /**
     * This is the group's index in the outer list of groups, passed straight to the presenter; it
     * is not a row position inside this list.
     */
    public final int groupPosition;

    public ModifierItemAdapter(Context context, MenuPresenter presenter, ModifierGroup group, int groupPosition) {
        this.context = context;
        this.presenter = presenter;
        this.group = group;
        this.groupPosition = groupPosition;
    }

    @Override
    public ModifierItemViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModifierItemViewHolderNew(LayoutInflater.from(context).inflate(R.layout.item_modifier, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ModifierItemViewHolderNew holder, int position) {
        // The presenter fills the holder's views from the group's modifier at this position.
        presenter.bindModifierItemNew(group, position, holder);
    }

    @Override
    public int getItemCount() {
        // The count is read from the group on every call, so it follows any change the presenter
        // makes to the group's list.
        return group.getModifierItems().size();
    }

    @Override
    public void onModifierQuantityChanged(boolean increase, ModifierGroup group, ModifierItem item) {
        // The row position is found by equality through indexOf, which gives -1 if the item is no
        // longer in the group.
        int position = group.getModifierItems().indexOf(item);
        presenter.setModifierItemSelected(increase, groupPosition, group, position, item);
        // Every row is redrawn, not just the tapped one.
        notifyDataSetChanged();
    }
}
