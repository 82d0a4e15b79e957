/*
 * Contract for the history screen: it exposes tier and row lists, binds transaction rows, starts
 * loading, and reports item changes and empty or loading states.
 */
package loyalty;

import com.ixravel.loyalty.LoyaltyPointsViewHolder;
import com.ixravel.solosdk.api.models.objects.Tier;
import loyalty2.LoyaltyRow;
import app.ui.Startable;

import java.util.ArrayList;
import java.util.List;

public interface LoyaltyHistoryView extends Startable {

    List<Tier> getTiers();

    /**
     * LoyaltyHistoryAdapter reads this list directly for counts, view types and binding.
     */
    ArrayList<LoyaltyRow> getItems();

    void bindLoyaltyItem(int position, LoyaltyPointsViewHolder holder);

    void getLoyalty();

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    void showEmptyState();

    void showLoading();
}
