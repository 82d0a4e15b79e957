/*
 * Lists the presenter's dine-in or pickup branches, reading that list from the presenter each
 * time, and keeps the highlighted row in position. select moves the highlight and redraws only the
 * old and new rows. A row tap only reports the row to the presenter; it does not change the
 * highlight itself.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.core.AppCache;
import ordermap.OrderMapPresenter;

/**
 * The branch list of the order type screen: the presenter's dine-in or pickup branches, with the
 * selected one highlighted. A tap selects the branch through the presenter.
 */
public final class BranchListAdapter extends RecyclerView.Adapter<BranchListAdapter.BranchViewHolder> {

    private final OrderMapPresenter presenter;
    /**
     * Picks the presenter's dine-in list when true and the pickup list when false.
     */
    private final boolean dineIn;
    /** The selected row, -1 for none. */
    public int position = -1;

    public BranchListAdapter(OrderMapPresenter presenter, boolean dineIn) {
        this.presenter = presenter;
        this.dineIn = dineIn;
    }

    public int getSelectedPosition() {
        return position;
    }

    /**
     * Example: moving the selection from 2 to 5 redraws rows 2 and 5. When the previous value is
     * -1, there is no old row to redraw.
     */
    public void select(int position) {
        int previous = this.position;
        this.position = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    private ArrayList<Store> stores() {
        return dineIn ? presenter.getDineInStores() : presenter.getPickupStores();
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BranchViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_type_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {
        Store store = stores().get(position);
        holder.name.setText(store.getAttributes().getName());
        holder.address.setText(store.getAttributes().getLine1());
        // Compares against the field, not the parameter of the same name, which is the row being
        // bound.
        holder.name.setTextColor(position == this.position
                ? Color.parseColor(AppCache.getInstance().getColorMain()) : Color.parseColor("#212121"));
        holder.itemView.setOnClickListener(v -> {
            // Reads the row when the tap happens instead of capturing the bound position, because
            // rows can move after binding. NO_POSITION means the holder's position is unknown, so
            // the tap is ignored.
            int row = holder.getAdapterPosition();
            if (row != RecyclerView.NO_POSITION) {
                presenter.selectStore(dineIn, row);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the presenter's current list, which must be the same list that onBindViewHolder
        // reads.
        return stores().size();
    }

    static final class BranchViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        BranchViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.branch_name);
            address = itemView.findViewById(R.id.branch_address);
        }
    }
}
