/*
 * Binds the car makers to rows of item_car_maker. Each row shows the maker's name and, when its
 * image address is non-empty, loads that image with Glide, centred inside the round view. Row
 * clicks pass the bound CarMaker to the listener given at construction.
 */
package com.ixravel.curbside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The car makers offered for a curbside car, each with its logo and name; a tapped maker goes to
 * the listener.
 */
public class CarMakerListAdapter extends RecyclerView.Adapter<CarMakerListAdapter.MakerViewHolder> {

    /**
     * Used as the Glide context for loading the logos.
     */
    private final Context context;
    private final List<CarMaker> makers;
    public final MakerClickListener listener;

    public CarMakerListAdapter(Context context, List<CarMaker> makers, MakerClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows zero rows instead of failing.
        this.makers = makers != null ? makers : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public MakerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MakerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_maker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MakerViewHolder holder, int position) {
        CarMaker maker = makers.get(position);
        holder.name.setText(maker.attributes.name);
        String image = maker.attributes.imageUri;
        // A null or empty address clears the image, so a recycled row never keeps the logo of a
        // maker it showed before.
        if (image != null && !image.isEmpty()) {
            Glide.with(context).load(image).apply(RequestOptions.centerInsideTransform()).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        // The click handler is set on every bind, so a recycled row reports the maker it currently
        // shows.
        holder.itemView.setOnClickListener(v -> listener.onMakerClicked(maker));
    }

    @Override
    public int getItemCount() {
        return makers.size();
    }

    /** Receives the tapped maker. */
    public interface MakerClickListener {
        void onMakerClicked(CarMaker carMaker);
    }

    /**
     * Looks up the logo and name views once per row view, so binding does not search the layout
     * again.
     */
    static final class MakerViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView image;
        final TextView name;

        MakerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.maker_image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
