/*
 * Binds the customer's cars to rows of item_customer_car, showing the maker name, plate, colour
 * circle and maker logo. Rows delegate taps to ItemClickListener. The owner of the adapter keeps
 * selectedCarId and the list itself, and must call a notify method after changing either, because
 * a row's selected mark is decided only while it is bound.
 */
package com.ixravel.curbside.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCarAttributes;
import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.ViewUtils;
import app.ui.click.ItemClickListener;

/**
 * The customer's saved cars. A tap reports the car to the listener (ignored while editing); the
 * car whose id equals selectedCarId shows the selected mark.
 */
public class CustomerCarAdapter extends RecyclerView.Adapter<CustomerCarAdapter.CarViewHolder> {

    /**
     * Held by reference: the owner mutates this same list and then notifies the adapter.
     */
    public final List<CustomerCar> cars;
    public final CarSelectionListener listener;
    /**
     * Compared with each car's id on bind; null marks no row.
     */
    public String selectedCarId;
    public boolean isEditing;

    public CustomerCarAdapter(List<CustomerCar> cars, CarSelectionListener listener) {
        this.cars = cars;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_car, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        CustomerCar car = cars.get(position);
        CustomerCarAttributes attributes = car.attributes;
        String maker = attributes.carMakerName;
        // Null text becomes empty, so a recycled row does not keep the previous car's maker or
        // plate.
        holder.makerName.setText(maker == null ? "" : maker);
        holder.plateNumber.setText(attributes.plateNumber == null ? "" : attributes.plateNumber);
        // Only a non-empty colour is drawn, normalised to one leading '#' ("0000FF" becomes
        // "#0000FF"); otherwise the circle is cleared.
        if (attributes.color != null && !attributes.color.isEmpty()) {
            holder.colorImage.setImageDrawable(ViewUtils.createColorDrawable("#" + attributes.color.replace("#", "")));
        } else {
            holder.colorImage.setImageDrawable(null);
        }
        String imageUrl = attributes.carMakerImageUri;
        // A null address, the literal text "null", an empty string, or any address containing
        // default-image.png in any letter case is replaced by one fixed default image address.
        if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
            imageUrl = "https://cdn.images.example/system/default-image.png";
        // The load is scoped to the image view, scaled to 80 by 80 pixels and then centred inside
        // the view.
        Glide.with(holder.makerImage)
                .load(imageUrl)
                .apply(new RequestOptions().override(80, 80))
                .apply(RequestOptions.centerInsideTransform())
                .into(holder.makerImage);
        // INVISIBLE rather than GONE keeps the mark's space, so selected and unselected rows line
        // up.
        holder.selectedIcon.setVisibility(car.getId().equals(selectedCarId) ? View.VISIBLE : View.INVISIBLE);
        // The adapter, the car and its position go to ItemClickListener, which handles the tap.
        holder.itemView.setOnClickListener(new ItemClickListener(this, car, position, ItemClickListener.ITEM_CLICK_LISTENER_CUSTOMER_CAR_ADAPTER));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /** Receives a tapped car; isSelected is true when it was already the selected car. */
    public interface CarSelectionListener {
        /**
         * Returns nothing, so whatever the receiver changes, it must notify the adapter itself.
         */
        void onCarSelected(CustomerCar car, boolean isSelected);
    }

    static class CarViewHolder extends RecyclerView.ViewHolder {
        final ImageView makerImage;
        final TextView makerName;
        final TextView plateNumber;
        final ImageView colorImage;
        final ImageView selectedIcon;

        CarViewHolder(View itemView) {
            super(itemView);
            makerImage = itemView.findViewById(R.id.makerImage);
            makerName = itemView.findViewById(R.id.makerName);
            plateNumber = itemView.findViewById(R.id.plateNumber);
            colorImage = itemView.findViewById(R.id.colorImage);
            selectedIcon = itemView.findViewById(R.id.selectedIcon);
        }
    }
}
