/*
 * Shows the loyalty history as a RecyclerView list of date headers and transaction rows. The
 * adapter holds no list of its own. Counts, view types and header text are read from the
 * LoyaltyHistoryView's item list on each call, so that list must change only alongside the
 * matching notify call. Transaction rows are bound by the view itself. Date rows are filled here
 * from the row's text.
 */
package loyalty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.loyalty.DateViewHolder;
import com.ixravel.loyalty.LoyaltyPointsViewHolder;
import com.tazaj.tazaapp.R;
import loyalty2.LoyaltyRow;
import loyalty2.LoyaltyText;

public final class LoyaltyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final LoyaltyHistoryView view;

    @Override
    public int getItemCount() {
        // The count is read live from the view's list, so it always reflects the current contents.
        return view.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        LoyaltyRow item = view.getItems().get(position);
        return item.getViewType();
    }

    // view type 0 is a date header, 1 is a loyalty transaction
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemDate = com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_date, parent, false);
                return new DateViewHolder(view, itemDate);

            case 1:
                View itemLoyalty = com.checkout.frames.di.component.a_2.inflate(parent, R.layout.item_loyalty_history, parent, false);
                return new LoyaltyPointsViewHolder(context, view, itemLoyalty);
        }
        // Rows must report type 0 or 1, because any other type reaches this null return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                DateViewHolder dateHolder = (DateViewHolder) holder;
                // A type-0 row is cast to LoyaltyText, so every date-header row must be a
                // LoyaltyText or the cast throws ClassCastException.
                LoyaltyText dateString = (LoyaltyText) view.getItems().get(position);
                dateHolder.tvDate.setText(dateString.text);
                break;

            case 1:
                // The view binds transaction rows because it holds the data behind each position.
                view.bindLoyaltyItem(position, (LoyaltyPointsViewHolder) holder);
                break;

            default:
                break;
        }
    }

    public LoyaltyHistoryAdapter(Context context, LoyaltyHistoryView view) {
        this.context = context;
        this.view = view;
    }
}
