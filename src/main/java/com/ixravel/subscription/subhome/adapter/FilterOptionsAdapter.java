package com.ixravel.subscription.subhome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.AppCache;
import app.filter.FilterOption;
import app.ui.click.ActionClickListener;

/**
 * Rows of the subscription filter dialog. A tap toggles the option in the listener's list (see
 * ActionClickListener's filter option branch).
 */
public class FilterOptionsAdapter extends RecyclerView.Adapter<FilterOptionsAdapter.ViewHolder> {
    /** ActionClickListener kind of a filter row (any kind outside 0 to 2). */
    public static final int FILTER_OPTION_CLICK = 3;

    public final List<FilterOption> options;
    public final Object listener;

    public FilterOptionsAdapter(List<FilterOption> options, Object listener) {
        this.options = options;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOption option = options.get(position);
        holder.check.setText(AppCache.getInstance().translateWithFallback(option.key, option.name));
        holder.check.setChecked(option.selected);
        holder.check.setClickable(false);
        holder.itemView.setOnClickListener(new ActionClickListener(this, option, position, FILTER_OPTION_CLICK));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** One filter row: a check box with the option's name. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.check = itemView.findViewById(R.id.filter_option_check);
        }
    }
}
