package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.subscription.subhome.viewholder.ItemSubHomeBinding;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

import java.util.ArrayList;

import app.auth.ClickHandler;
import app.core.AppCache;
import app.listeners2.SwitchingClickListener;
import app.subhome.SubHomePresenter;

/**
 * Subscription plans of the home screen, one row per product id. Tapping a row opens the plan;
 * its nutrition button shows the plan's nutrition facts.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubHomeViewHolder> {
    /** ClickHandler kind for a row click (any kind outside 0 to 5). */
    public static final int ROW_CLICK = 6;
    /** SwitchingClickListener kind for the nutrition button. */
    public static final int NUTRITION_CLICK = 16;

    public final Context context;
    public final SubHomePresenter presenter;
    public final ArrayList<Integer> subscriptions;

    public SubscriptionAdapter(Context context, SubHomePresenter presenter, ArrayList<Integer> subscriptions) {
        this.context = context;
        this.presenter = presenter;
        this.subscriptions = subscriptions;
    }

    @NonNull
    @Override
    public SubHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubHomeViewHolder(ItemSubHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull SubHomeViewHolder holder, int position) {
        Integer productId = subscriptions.get(position);
        holder.binding.presenter = presenter;
        holder.binding.subName.setText(AppCache.getInstance().translateWithFallback("meal_plan", "Meal plan") + " " + productId);
        holder.itemView.setOnClickListener(new ClickHandler(holder, productId, ROW_CLICK));
        holder.binding.nutritionButton.setOnClickListener(new SwitchingClickListener(holder, NUTRITION_CLICK));
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }
}
