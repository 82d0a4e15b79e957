/*
 * Shows one filled circle per colour string from item_car_color and reports the tapped string to
 * the listener. Each colour is drawn with a single leading '#', whatever form it is listed in.
 */
package com.ixravel.curbside.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ViewUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The car colours offered for a curbside car: one filled circle per colour ("#RRGGBB" or
 * "RRGGBB"); a tapped circle goes to the listener.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ColorViewHolder> {

    private final List<String> colors;
    private final ColorClickListener listener;

    public ColorListAdapter(List<String> colors, ColorClickListener listener) {
        // A null list becomes an empty one, so the adapter shows zero rows.
        this.colors = colors != null ? colors : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        String color = colors.get(position);
        // Any '#' is stripped and one is added, so "00FF00" and "#00FF00" both draw "#00FF00".
        holder.color.setImageDrawable(ViewUtils.createColorDrawable("#" + color.replace("#", "")));
        // The listener gets the string exactly as listed, not the form with '#' used for drawing.
        holder.itemView.setOnClickListener(v -> listener.onColorClicked(color));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /** Receives the tapped colour. */
    public interface ColorClickListener {
        void onColorClicked(String colorHex);
    }

    /**
     * Holds the circle view that each bind fills.
     */
    static final class ColorViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView color;

        ColorViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.color_image);
        }
    }
}
