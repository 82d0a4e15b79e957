/*
 * Shows order-summary rows in a RecyclerView, leaving both the row count and the binding of each
 * position to the OrderSummaryView it is given.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.OrderSummaryView;

import com.ixravel.summary.OrderSummaryMenuItemViewHolder;
import com.tazaj.tazaapp.R;

/** The cart lines of the checkout summary, bound by the checkout presenter. */
public final class MenuItemsAdapter extends RecyclerView.Adapter<OrderSummaryMenuItemViewHolder> {

    public final OrderSummaryView presenter;

    public MenuItemsAdapter(OrderSummaryView presenter) {
        this.presenter = presenter;
    }

    @Override
    public OrderSummaryMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated without being attached to the parent, since RecyclerView attaches
        // it, and every holder gets the same presenter.
        return new OrderSummaryMenuItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_summary_menu_item, parent, false), presenter);
    }

    @Override
    public void onBindViewHolder(OrderSummaryMenuItemViewHolder holder, int position) {
        // Binding goes through the presenter with the raw adapter position.
        presenter.bindMenuItem(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
