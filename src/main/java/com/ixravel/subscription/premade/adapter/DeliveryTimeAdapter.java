/*
 * Lists the delivery windows of one meal as tappable rows and keeps one chosen row.
 * PreMadeStep1Activity fills it through setTimes with the presenter's window strings; a tap moves
 * the highlight from the old row to the new one and hands the window text back to the activity.
 */
package com.ixravel.subscription.premade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery time windows of the chosen meal. selectedPosition is the chosen window, -1 for none;
 * a tap chooses a window and tells the activity.
 */
public class DeliveryTimeAdapter extends RecyclerView.Adapter<DeliveryTimeAdapter.ViewHolder> {
    /**
     * setTimes copies into this list, so later changes to the caller's list do not reach the rows.
     */
    public final List<String> times = new ArrayList<>();
    public final PreMadeStep1Activity activity;
    public int selectedPosition = -1;

    public DeliveryTimeAdapter(PreMadeStep1Activity activity) {
        this.activity = activity;
    }

    /** Replaces the windows shown. */
    public void setTimes(List<String> newTimes) {
        times.clear();
        times.addAll(newTimes);
        // Reset because the old index would now point at a different window; without it a fresh
        // list would show a highlighted row that was never tapped.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String time = times.get(position);
        holder.time.setText(time);
        // Set on every bind, so a recycled row view does not keep the highlight of the row it
        // showed before.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int old = selectedPosition;
            // Uses the holder's position at tap time, not the bound position, so it stays right if
            // rows shifted since binding. Example: row 2 chosen and row 4 tapped gives old 2,
            // redraws rows 2 and 4, and sends row 4's text.
            selectedPosition = holder.getAdapterPosition();
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(selectedPosition);
            // The activity stores the text in deliveryTime and makes the delivery address line
            // visible.
            activity.onDeliveryTimeSelected(time);
        });
    }

    @Override
    public int getItemCount() {
        return times.size();
    }

    /** One delivery window row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.time = itemView.findViewById(R.id.delivery_time_text);
        }
    }
}
