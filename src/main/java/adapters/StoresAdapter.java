/*
 * Lists branches on the order type screen, reading each one from the presenter by the forOrderType
 * flag and the row position. A row shows the branch name and its first address line, followed by
 * the formatted distance when there is one. Taps and long presses pass the row's current position
 * to the presenter, which decides the highlight and the call. setSelectedPosition redraws the grey
 * selection.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import ordertype.OrderTypePresenter;
import utils.FormatUtils;

/**
 * The order type screen's branches, nearest first: name and address with the distance. A tapped
 * row is highlighted through the presenter; a long press calls the branch.
 */
public class StoresAdapter extends RecyclerView.Adapter<StoresAdapter.ViewHolder> {

    private final OrderTypePresenter presenter;
    /**
     * The flag is passed to every presenter call and selects which store list this adapter shows.
     */
    private final boolean forOrderType;
    /** The chosen row, -1 for none. */
    public int selectedPosition = -1;

    public StoresAdapter(OrderTypePresenter presenter, boolean forOrderType) {
        this.presenter = presenter;
        this.forOrderType = forOrderType;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Store store = presenter.getStore(forOrderType, position);
        if (store == null) {
            return;
        }
        holder.name.setText(store.getAttributes().getName());
        String distance = FormatUtils.formatDistance(store.getAttributes().getDistance());
        String address = store.getAttributes().getLine1();
        // With address A and distance D the row reads "A · D"; when the distance formats to an
        // empty string, only A is shown.
        holder.address.setText(distance.isEmpty() ? address : address + " · " + distance);
        holder.itemView.setSelected(position == selectedPosition);
        // Both colours are set on each bind so that a recycled holder drops the previous row's
        // highlight.
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, because the row may have moved since it
            // was bound.
            int tapped = holder.getBindingAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                presenter.highlightStoreAt(forOrderType, tapped);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int tapped = holder.getBindingAdapterPosition();
            if (tapped != RecyclerView.NO_POSITION) {
                presenter.requestCall(forOrderType, tapped);
            }
            // True is returned even when there is no position, so the long press is always
            // consumed and no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the presenter for the same flag, which keeps it consistent with
        // getStore.
        return presenter.getStoreCount(forOrderType);
    }

    /** A row of item_order_type_branch. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.branch_name);
            address = itemView.findViewById(R.id.branch_address);
        }
    }
}
