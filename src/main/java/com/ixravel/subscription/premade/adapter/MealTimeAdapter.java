/*
 * Shows a plan day's meals, each with its name and a Pickup or Delivery label, highlighting the
 * row at selectedPosition. The list passed in is the activity's own mealTimes list, which
 * showMealTimes clears and refills before notifyDataSetChanged, so the adapter reads the refilled
 * meals. Selection changes from outside: the activity's onMealTimeSelected sets selectedPosition
 * and redraws the old and new rows.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.AppCache;
import app.mealplan.MealTime;
import app.ui.click.ActionClickListener;
import app.ui.click.ItemClickListener;

/**
 * Meals of a plan day. Tapping a row selects that meal (ActionClickListener, meal time kind); its
 * time button opens the time panel for it (ItemClickListener, meal time kind).
 */
public class MealTimeAdapter extends RecyclerView.Adapter<MealTimeAdapter.ViewHolder> {
    public final List<MealTime> mealTimes;
    public final Object listener;
    /**
     * -1 means no meal is highlighted; onBindViewHolder compares each position against it.
     */
    public int selectedPosition = -1;

    public MealTimeAdapter(List<MealTime> mealTimes, Object listener) {
        this.mealTimes = mealTimes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meal_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MealTime mealTime = mealTimes.get(position);
        holder.name.setText(mealTime.name);
        // The label is picked by the meal's isPickup flag and looked up through
        // AppCache.translateWithFallback with an English fallback text.
        holder.type.setText(mealTime.isPickup
                ? AppCache.getInstance().translateWithFallback("pickup", "Pickup")
                : AppCache.getInstance().translateWithFallback("delivery", "Delivery"));
        holder.itemView.setSelected(position == selectedPosition);
        // A new listener is made on every bind, carrying this adapter, the meal and its bound
        // position; the last argument selects the listener's meal-time branch.
        holder.itemView.setOnClickListener(new ActionClickListener(this, mealTime, position, ActionClickListener.ACTION_CLICK_LISTENER_MEAL_TIME_ADAPTER));
        // The button consumes its own tap, so pressing it does not also fire the row listener set
        // just above.
        holder.timeButton.setOnClickListener(new ItemClickListener(this, mealTime, position, ItemClickListener.ITEM_CLICK_LISTENER_MEAL_TIME_TIME_ADAPTER));
    }

    @Override
    public int getItemCount() {
        return mealTimes.size();
    }

    /** One meal row: its name, pickup or delivery, and the set-time button. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView type;
        public final View timeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.meal_time_name);
            this.type = itemView.findViewById(R.id.meal_time_type);
            // findViewById returns null for an id missing from item_meal_time, which would then
            // fail at the first bind.
            this.timeButton = itemView.findViewById(R.id.meal_time_button);
        }
    }
}
