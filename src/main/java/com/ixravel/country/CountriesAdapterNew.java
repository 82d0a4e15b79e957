/*
 * Shows supported countries as square cards and tracks which one the user has picked. Each bind
 * sizes the cell from the constructor's size, marks the selected country with a check icon and a
 * card stroke, loads its image with Glide and sets its translated name. Tapping a card replaces
 * selectedCountry and rebinds every row. getSelectedCountry reads the current choice back.
 */
package com.ixravel.country;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.AppCache;
import app.core.LocaleManager;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public class CountriesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int                  size;
    private final List<SupportedCountry> countries;
    /**
     * May be null. In that case setupDataView treats the country whose applicationId matches a
     * fixed id in the code as the selected one.
     */
    private       SupportedCountry       selectedCountry;

    public SupportedCountry getSelectedCountry() {
        return selectedCountry;
    }

    public CountriesAdapterNew(int size, List<SupportedCountry> countries, SupportedCountry selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.size = size;
    }

    public static class ViewHolderData extends RecyclerView.ViewHolder {

        public @BindView(R.id.mainContainer)
        ConstraintLayout mainContainer;
        public @BindView(R.id.cardContainer)
        MaterialCardView cardContainer;
        public @BindView(R.id.countryImage)
        ImageView        countryImage;
        public @BindView(R.id.countryName)
        TextView         countryName;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override 
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.checkout.frames.di.component.a_2.inflate(parent, R.layout.list_country, parent, false);
        return new ViewHolderData(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setupDataView((ViewHolderData) holder, position);
    }

    private void setupDataView(ViewHolderData holder, int position) {
        Context context = holder.itemView.getContext();

        final SupportedCountry country = countries.get(position);
        // The same value sets both width and height, so every cell is a square of size pixels.
        holder.mainContainer.getLayoutParams().width = size;
        holder.mainContainer.getLayoutParams().height = size;

        // Ids are compared case-insensitively, so a selected id "A.B" also highlights a country
        // whose id is "a.b".
        if (selectedCountry != null ? country.applicationId.equalsIgnoreCase(
            selectedCountry.applicationId) : country.applicationId.equalsIgnoreCase(
            "com.tazaj.tazaapp")) {

            // Left and right here are absolute positions. The check sits on the left in
            // right-to-left layouts and on the right otherwise, which puts it after the name in
            // reading order either way.
            if (LocaleManager.getInstance().isRightToLeft()) {
                holder.countryName
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_check, 0, 0, 0);
            } else {
                holder.countryName
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_check, 0);
            }

            holder.cardContainer.setStrokeWidth(2);
        } else {
            // A recycled holder may still carry the check and stroke from another country, so both
            // are reset explicitly.
            holder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.cardContainer.setStrokeWidth(0);
        }

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures this row's country. notifyDataSetChanged rebinds all rows,
                // so the old highlight is removed as the new one appears.
                selectedCountry = country;
                notifyDataSetChanged();
            }
        });

        if (country.imageUrl.isEmpty()) {
            // Clearing first cancels any Glide load still pending for this recycled view, which
            // could otherwise overwrite the header placeholder when it finishes.
            Glide.with(context).clear(holder.countryImage);
            holder.countryImage.setImageResource(R.drawable.header);
        } else {
            Glide.with(context)
                .load(country.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.centerCropTransform())
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, which leaves Glide's default handling in place,
                    // so Glide itself sets the image or the failure state on the view.
                    @Override 
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override 
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.countryImage);
        }

        // The application name serves as both the translation key and its fallback, so a name with
        // no translation is shown as is.
        holder.countryName.setText(
            AppCache.getInstance().translateWithFallback(country.applicationName, country.applicationName));
    }
}
