/*
 * Renders a list of action strings as numbered rows in a RecyclerView inside this layout. The
 * constructor inflates the widget's layout into itself and attaches one adapter. submitActionsList
 * replaces the adapter's rows and setBrandSettings recolours their numbers, and each is followed
 * by a full rebind. The number comes from the row position, so the strings themselves carry no
 * numbering.
 */
package com.peldalio.sdk.android.widgets.actions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalio.sdk.android.databinding.ItemPaymentActionBinding;
import com.peldalio.sdk.android.databinding.WidgetPaymentActionsBinding;
import com.peldalio.sdk.android.extensions.ContextExtensionsKt;
import com.peldalio.sdk.android.model.BrandSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbered list of steps the customer still has to take ("1. ...", "2. ..."), its numbers in
 * the merchant's primary colour when one is set.
 */
public final class PaymentActionsWidget extends ConstraintLayout {
    private final WidgetPaymentActionsBinding binding;
    private final ActionsAdapter adapter = new ActionsAdapter();

    public PaymentActionsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent and attaches at once, so the RecyclerView exists
        // before the adapter is set on the next line.
        binding = WidgetPaymentActionsBinding.inflate(ContextExtensionsKt.getInflater(context), this, true);
        binding.actionsRv.setAdapter(adapter);
    }

    /** Uses the brand's primary colour for the step numbers; an unreadable colour is ignored. */
    public void setBrandSettings(@NonNull BrandSettings brandSettings) {
        String color = brandSettings.getBrandPrimaryColor();
        // A null or empty colour leaves whatever index colour was set before.
        if (color == null || color.isEmpty()) {
            return;
        }
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise; on that throw indexColor keeps its previous
            // value and no rebind happens.
            adapter.indexColor = Color.parseColor(color);
            adapter.notifyDataSetChanged();
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void submitActionsList(@NonNull List<String> actions) {
        // Copies the caller's list, so later changes to it do not reach the adapter without
        // another call.
        adapter.actions = new ArrayList<>(actions);
        adapter.notifyDataSetChanged();
    }

    private static final class ActionsAdapter extends RecyclerView.Adapter<ActionViewHolder> {
        List<String> actions = new ArrayList<>();
        @Nullable
        Integer indexColor;

        @NonNull
        @Override
        public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActionViewHolder(ItemPaymentActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
            // Position 0 shows "1." and position 2 shows "3.".
            holder.binding.indexTv.setText((position + 1) + ".");
            holder.binding.actionTv.setText(actions.get(position));
            if (indexColor != null) {
                holder.binding.indexTv.setTextColor(ColorStateList.valueOf(indexColor));
            }
        }

        @Override
        public int getItemCount() {
            return actions.size();
        }
    }

    private static final class ActionViewHolder extends RecyclerView.ViewHolder {
        final ItemPaymentActionBinding binding;

        ActionViewHolder(@NonNull ItemPaymentActionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
