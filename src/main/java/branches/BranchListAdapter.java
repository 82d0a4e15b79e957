/*
 * Shows the presenter's store list, pickup or dine-in, chosen by a flag fixed at construction. The
 * count and every bind read that list from the presenter again, so they follow whatever list it
 * currently returns. selectedPosition decides which card each bind marks.
 */
package branches;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import ordermap.OrderMapPresenter;

/**
 * Branch cards of the branch picker: the presenter's pickup (or dine-in) branches with hours,
 * distance and open state; the selected one is outlined. A tapped card goes to the presenter.
 */
public class BranchListAdapter extends RecyclerView.Adapter<StoreViewHolder> {

    private final OrderMapPresenter presenter;
    private final boolean pickup;
    /** The outlined card, -1 for none. */
    public int selectedPosition = -1;

    public BranchListAdapter(OrderMapPresenter presenter, boolean pickup) {
        this.presenter = presenter;
        this.pickup = pickup;
    }

    /**
     * Rebinds only the old and the new selected card; a position outside the list, such as -1 to
     * clear, is skipped. For example, moving from 2 to 5 redraws rows 2 and 5.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous >= 0 && previous < getItemCount()) {
            notifyItemChanged(previous);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    private ArrayList<Store> stores() {
        // Fetched on each call rather than cached, so a replaced list takes effect on the next
        // bind or count.
        return pickup ? presenter.getPickupStores() : presenter.getDineInStores();
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets the presenter and the pickup flag along with its inflated item_store
        // card.
        return new StoreViewHolder(presenter, pickup,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        // The card is marked selected only when its position equals selectedPosition.
        holder.bindStore(stores().get(position), position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return stores().size();
    }
}
