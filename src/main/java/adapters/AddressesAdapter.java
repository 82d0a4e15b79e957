/*
 * Shows one of three saved-address lists on the order type screen, reading each row from the
 * presenter by the isHome/isWork flag pair and the row position. The constructor registers the
 * adapter with the presenter under that same pair. A tap clears the selection in the activity's
 * home, work and other adapters, marks the tapped row, resets the current location card to its
 * plain stroke and icon, and shows the Continue button, so only the tapped address stays
 * highlighted among those lists.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import app.core.ViewUtils;
import ordertype.OrderTypePresenter;

/**
 * One of the order type screen's saved address lists (home, work or other). A tapped row becomes
 * the only choice on the screen: the other lists and the current location card are cleared, and
 * Continue shows.
 */
public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.ViewHolder> {

    private final OrderTypeActivity activity;
    private final OrderTypePresenter presenter;
    /**
     * Together with isHome, this flag picks which list the presenter serves, and the pair is
     * passed unchanged to every presenter call.
     */
    private final boolean isHome;
    private final boolean isWork;
    /** The chosen row, -1 for none. */
    public int selectedPosition = -1;

    public AddressesAdapter(OrderTypeActivity activity, OrderTypePresenter presenter, boolean isHome, boolean isWork) {
        this.activity = activity;
        this.presenter = presenter;
        this.isHome = isHome;
        this.isWork = isWork;
        // Registration happens in the constructor, so the presenter knows this adapter before any
        // row is bound.
        presenter.registerAddressAdapter(isHome, isWork, this);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is rebound so that the previously selected row also loses its grey background,
        // not just the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Address address = presenter.getAddress(isHome, isWork, position);
        if (address == null) {
            return;
        }
        holder.label.setText(address.getAttributes().getLabel());
        holder.line.setText(address.getAttributes().getLine1());
        holder.itemView.setSelected(position == selectedPosition);
        // Both the selected and unselected colours are set on each bind because a recycled holder
        // still carries the colour of the row it showed before.
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured from the bind, since rows may
            // have moved since then; NO_POSITION means the row has no current adapter position, so
            // the tap is ignored.
            int tapped = holder.getBindingAdapterPosition();
            if (tapped == RecyclerView.NO_POSITION) {
                return;
            }
            // All three lists are cleared, this one included, before the tapped row is set:
            // tapping work row 2 after home row 0 leaves only work row 2 selected.
            activity.homeAddressesAdapter.setSelectedPosition(-1);
            activity.workAddressesAdapter.setSelectedPosition(-1);
            activity.otherAddressesAdapter.setSelectedPosition(-1);
            setSelectedPosition(tapped);
            // The current location card is drawn as unselected, which means a 1 px grey stroke and
            // the plain icon.
            activity.currentLocationContainer.setStrokeWidth(1);
            activity.currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
            activity.currentLocationIcon.setImageResource(R.drawable.current_location);
            activity.addressesContinue.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        // The presenter owns the addresses, so the count follows whatever list it holds for this
        // flag pair.
        return presenter.countAddresses(isHome, isWork);
    }

    /** A row of item_order_type_address. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView line;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.address_label);
            line = itemView.findViewById(R.id.address_line);
        }
    }
}
