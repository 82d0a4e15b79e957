package com.ixravel.ratings.views;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.Rating;
import com.tazaj.tazaapp.R;

import app.ratings.RatingChangeListener;

/**
 * One rating topic with its stars; a change by the user goes to {@link #listener}.
 */
public final class RatingViewHolder extends RecyclerView.ViewHolder {

    public final OnRatingSelected listener;
    public final TextView name;
    public final RatingBar ratingBar;

    public RatingViewHolder(@NonNull View itemView, OnRatingSelected listener) {
        super(itemView);
        this.listener = listener;
        this.name = itemView.findViewById(R.id.rating_topic);
        this.ratingBar = itemView.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    public void bind(Rating rating) {
        name.setText(rating.getAttributes().getName());
        ratingBar.setRating(rating.getAttributes().getRating());
    }

    /** Receives the stars the user gave the topic at a position. */
    public interface OnRatingSelected {
        void onRatingSelected(int position, int rating);
    }
}
