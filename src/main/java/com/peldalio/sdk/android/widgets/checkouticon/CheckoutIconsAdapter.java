/*
 * Binds a list of image URLs to icon rows. A ListAdapter diffs each submitted list against the
 * previous one, and every bind starts an asynchronous Coil load into the row's ImageView. The URL
 * string is the whole item, so the diff callback compares strings alone.
 */
package com.peldalio.sdk.android.widgets.checkouticon;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.peldalio.sdk.android.databinding.ItemIconBinding;

/**
 * Shows the icons of a payment method, one image per URL, loaded with Coil.
 */
public final class CheckoutIconsAdapter extends ListAdapter<String, CheckoutIconsAdapter.IconViewHolder> {

    /**
     * A URL serves as both identity and content, so a changed URL counts as removing one item and
     * inserting another, never as an update in place.
     */
    private static final DiffUtil.ItemCallback<String> DIFF = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
            return oldItem.equals(newItem);
        }
    };

    public CheckoutIconsAdapter() {
        super(DIFF);
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(ItemIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // getItem reads from the list last committed by submitList.
        holder.bind(getItem(position));
    }

    /** One icon row. */
    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        private final ItemIconBinding binding;

        IconViewHolder(@NonNull ItemIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NonNull String url) {
            ImageRequest request = new ImageRequest.Builder(binding.iv.getContext())
                    .data(url)
                    .target(new ImageViewTarget(binding.iv))
                    .build();
            // Enqueue returns at once; the image appears in the view when the load finishes.
            Coil.imageLoader(binding.iv.getContext()).enqueue(request);
        }
    }
}
