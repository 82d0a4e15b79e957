/*
 * Shows each MenuCategory as a card with its image and its name in the current language code. When
 * a category has no image the placeholder drawable is set directly; otherwise Glide loads the
 * image with the same placeholder shown while loading. Each card's tap passes its category to the
 * Listener given in the constructor.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LocaleManager;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.tazaj.tazaapp.R;

import java.util.List;

/**
 * The home page's strip of menu categories: image and name of each; a tap goes to the listener.
 */
public class NewHomeMenuAdapter extends RecyclerView.Adapter<NewHomeMenuAdapter.CategoryViewHolder> {

    /** Receives the category the user tapped. */
    public interface Listener {
        void onCategorySelected(MenuCategory category);
    }

    public final Context context;
    /**
     * Not final, so the list can be replaced after construction; a null list shows no cards.
     */
    public List<MenuCategory> categories;
    public final Listener listener;

    public NewHomeMenuAdapter(Context context, List<MenuCategory> categories, Listener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        MenuCategory category = categories.get(position);
        // The name is looked up by getLanguageCode, unlike the legacy rows, which use getLanguage.
        holder.name.setText(category.getName(LocaleManager.getInstance().getLanguageCode()));
        String image = category.getImage();
        // A null or empty image string skips Glide and sets the placeholder.
        if (image != null && !image.isEmpty()) {
            Glide.with(holder.image).load(image).placeholder(R.drawable.main_category_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.main_category_placeholder);
        }
        // The category is captured when the card is bound, so a tap reports the category this card
        // is showing. The listener must not be null.
        holder.itemView.setOnClickListener(v -> listener.onCategorySelected(category));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return categories == null ? 0 : categories.size();
    }

    /** One category row. */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.category_image);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
