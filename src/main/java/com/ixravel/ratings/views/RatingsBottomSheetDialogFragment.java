/*
 * Shows a bottom sheet whose list has one row per entry of ratings. Each row's star bar reports
 * back through onRatingSelected, which stores the stars in that entry's attributes and then
 * re-runs updateSubmit. Submit stays disabled until every entry holds a rating above zero; this is
 * checked when the view is built and after each reported change. Tapping submit dismisses the
 * sheet, then calls onFinish when a listener is set. The adapter reads ratings live and is never
 * notified of list changes, so the list is filled before the view is created.
 */
package com.ixravel.ratings.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AppCache;

/**
 * Bottom sheet where the customer gives stars to each rating topic of an order. The stars are
 * written into {@link #ratings}; "submit" is allowed once every topic has stars, then the
 * listener is told.
 */
public class RatingsBottomSheetDialogFragment extends BottomSheetDialogFragment implements RatingViewHolder.OnRatingSelected {

    /** The topics; their ratings are set in place. */
    public List<Rating> ratings = new ArrayList<>();
    public RatingListener listener;
    private Button submit;

    /**
     * Leaves listener null, so submit only dismisses the sheet unless listener is assigned later.
     */
    public RatingsBottomSheetDialogFragment() {
    }

    public RatingsBottomSheetDialogFragment(RatingListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratings, container, false);
        TextView title = view.findViewById(R.id.ratings_title);
        title.setText(AppCache.getInstance().translateWithFallback("rate_your_order", "Rate your order"));
        RecyclerView list = view.findViewById(R.id.ratings_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is bound from ratings at its position, and every holder reports star changes
        // back to this fragment.
        list.setAdapter(new RecyclerView.Adapter<RatingViewHolder>() {
            @NonNull
            @Override
            public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RatingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false),
                        RatingsBottomSheetDialogFragment.this);
            }

            @Override
            public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {
                holder.bind(ratings.get(position));
            }

            @Override
            public int getItemCount() {
                return ratings.size();
            }
        });
        // Kept in a field so updateSubmit can toggle it; it stays null until this method runs.
        submit = view.findViewById(R.id.ratings_submit);
        submit.setText(AppCache.getInstance().translateWithFallback("submit", "Submit"));
        submit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onFinish();
            }
        });
        updateSubmit();
        return view;
    }

    @Override
    public void onRatingSelected(int position, int rating) {
        // A position outside the list, such as a negative one, changes nothing, but the button
        // state is still recomputed.
        if (position >= 0 && position < ratings.size()) {
            ratings.get(position).getAttributes().setRating(rating);
        }
        updateSubmit();
    }

    private void updateSubmit() {
        // Starts false for an empty list, so there is nothing to submit; otherwise each entry must
        // be above zero, e.g. ratings 4, 0, 5 give false and 4, 3, 5 give true.
        boolean complete = !ratings.isEmpty();
        for (Rating rating : ratings) {
            complete &= rating.getAttributes().getRating() > 0;
        }
        if (submit != null) {
            submit.setEnabled(complete);
        }
    }

    /** Told when the customer submitted the stars. */
    public interface RatingListener {
        void onFinish();
    }
}
