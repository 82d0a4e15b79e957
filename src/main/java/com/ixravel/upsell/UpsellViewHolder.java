package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import butterknife.ButterKnife;

/**
 * One suggested item on the upsell screen: image, name, price, and add / quantity controls.
 */
public class UpsellViewHolder extends RecyclerView.ViewHolder {

    /** What the row asks the screen to do. */
    public interface Listener {
        /** The item must be customised before it is added. */
        void customizeItem(int position, MenuItem item);

        /** Takes the item out of the cart. */
        void removeItem(int position);

        /** One more (increase) or one less of the item. */
        void changeQuantity(int position, boolean increase);
    }

    public MaterialCardView container;
    public ConstraintLayout mainInner;
    public FrameLayout plus;
    public FrameLayout minus;
    public ImageView image;
    public TextView quantity;
    public TextView name;
    public TextView price;
    public TextView oldPrice;
    public ImageView discountIndicator;
    public FrameLayout quantityLayout;
    public final Listener listener;

    public UpsellViewHolder(@NonNull View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }
}
