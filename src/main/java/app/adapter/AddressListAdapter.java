/*
 * Shows one of the order type screen's two address lists, reading the rows from the presenter on
 * every bind and count rather than keeping a copy. Each row shows the label, when there is a real
 * one, and the first address line. That line is coloured with the app's main colour when the row
 * is the chosen address. All taps are sent to the presenter.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Address;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.core.AppCache;
import ordermap.OrderMapPresenter;

/**
 * One of the two address lists of the order type screen: the presenter's bookmarked (labelled)
 * addresses or the other, previously used ones. A tap chooses the address through the presenter;
 * an unlabelled one also offers a bookmark, which asks for its label.
 */
public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private final Activity activity;
    private final OrderMapPresenter presenter;
    /**
     * True for the bookmarked list and false for the other addresses; it decides which presenter
     * list addresses returns.
     */
    private final boolean bookmarked;
    private final boolean editable;

    public AddressListAdapter(Activity activity, OrderMapPresenter presenter, boolean bookmarked, boolean editable) {
        this.activity = activity;
        this.presenter = presenter;
        this.bookmarked = bookmarked;
        this.editable = editable;
    }

    /**
     * Reads the list afresh on every call, so a notify after the presenter's list changes shows
     * the new rows.
     */
    private ArrayList<Address> addresses() {
        return bookmarked ? presenter.getBookmarkedAddresses() : presenter.getOtherAddresses();
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_order_type_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        Address address = addresses().get(position);
        String label = address.getAttributes().getLabel();
        // Treats null, empty and the literal text "null" in any case as no label. For example, a
        // label of "NULL" hides the label view and shows the bookmark icon.
        boolean hasLabel = label != null && !label.isEmpty() && !label.equalsIgnoreCase("null");
        holder.label.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
        holder.label.setText(hasLabel ? label : "");
        holder.line.setText(address.getAttributes().getLine1());
        // The presenter's selection takes priority. Until the presenter has one, the order address
        // stored in AppCache marks the row.
        Address selected = presenter.getSelectedAddress() != null
                ? presenter.getSelectedAddress() : AppCache.getInstance().getOrderAddress();
        // Rows are matched by id, so a rebuilt Address object with the same id still shows as
        // selected. An address with a null id is never selected.
        boolean isSelected = selected != null && selected.getId() != null && selected.getId().equals(address.getId());
        // Color.parseColor throws IllegalArgumentException if the cached main colour is not a
        // colour string.
        holder.line.setTextColor(isSelected
                ? Color.parseColor(AppCache.getInstance().getColorMain()) : Color.parseColor("#757575"));
        // The lambda captures this row's address, so each rebind replaces the listener with one
        // for the newly bound row.
        holder.itemView.setOnClickListener(v -> presenter.selectAddress(address));
        // Only unlabelled addresses show the bookmark icon, but its click listener is set on every
        // row.
        holder.bookmark.setVisibility(hasLabel ? View.GONE : View.VISIBLE);
        holder.bookmark.setOnClickListener(v -> presenter.bookmarkAddress(address));
    }

    @Override
    public int getItemCount() {
        return addresses().size();
    }

    static final class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView line;
        final ImageView bookmark;

        AddressViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.address_label);
            line = itemView.findViewById(R.id.address_line);
            bookmark = itemView.findViewById(R.id.bookmark);
        }
    }
}
