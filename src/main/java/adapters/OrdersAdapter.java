/*
 * Adapts the order history list by handing all data work to the OrderHistoryView: it supplies the
 * row count and fills each row through bindOrder. Each OrderViewHolder receives the context and
 * that same view object, so the holder can call back into it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.tazaj.tazaapp.R;

import app.orders.tracking.OrderHistoryView;

/**
 * Rows of the order history list; the presenter holds the orders and binds each row.
 */
public final class OrdersAdapter extends RecyclerView.Adapter<OrderViewHolder> {
    private final Context context;
    private final OrderHistoryView presenter;

    public OrdersAdapter(Context context, OrderHistoryView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_order_history layout is inflated with the adapter's context, not the parent's.
        return new OrderViewHolder(context, presenter, LayoutInflater.from(context).inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        presenter.bindOrder(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
