/*
 * Passes rating changes made by the user to the holder's listener as the holder's adapter position
 * and the rating cut to an int, ignoring programmatic changes.
 */
package app.ratings;

import android.widget.RatingBar;

import com.ixravel.ratings.views.RatingViewHolder;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingViewHolder holder;

    public RatingChangeListener(RatingViewHolder ratingViewHolder) {
        this.holder = ratingViewHolder;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            RatingViewHolder ratingViewHolder = this.holder;
            // The int cast truncates, so a rating of 3.5 is reported as 3.
            ratingViewHolder.listener.onRatingSelected(ratingViewHolder.getAdapterPosition(), (int) rating);
        }
    }
}
