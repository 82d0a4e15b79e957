/*
 * Binds favourites into list rows by reading each one from the presenter's displayed list at the
 * row's position. The presenter is the only source of both rows and actions. getItemCount reads
 * that same list live, so after the presenter switches between search results and all favourites,
 * the adapter must be notified or positions go stale. Each bind rebuilds the row's text and image
 * and sets fresh click listeners, because holders are recycled across favourites.
 */
package favorites;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;
import app.core.PriceFormatter2;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.tazaj.tazaapp.R;

/**
 * Rows of the favourites screen: the presenter's displayed favourites, each with its modifiers,
 * price, an add-to-bag and a remove button; tapping a row opens its item.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

    private final FavoritesPresenter presenter;

    public FavoritesAdapter(FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView adds the row itself.
        return new FavoriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        // The position indexes the displayed list, not getFavorites, so it must be read from the
        // same list that getItemCount sizes.
        Favorite favorite = presenter.getDisplayedFavorites().get(position);
        holder.name.setText(favorite.getAttributes().getName());
        StringBuilder modifiers = new StringBuilder();
        // Joins the non-empty modifier names with ", ". For example, names "Large", "" and "Extra
        // cheese" give "Large, Extra cheese". Empty names are skipped before the separator is
        // added, so no doubled comma appears.
        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!TextUtils.isEmpty(modifier.getName())) {
                if (modifiers.length() > 0) {
                    modifiers.append(", ");
                }
                modifiers.append(modifier.getName());
            }
        }
        holder.modifiers.setText(modifiers);
        // Hidden when no modifier has a name, so the row leaves no blank line.
        holder.modifiers.setVisibility(modifiers.length() > 0 ? View.VISIBLE : View.GONE);
        holder.price.setText(PriceFormatter2.format(favorite.getAttributes().getPrice()));
        holder.add.setText(AppCache.getInstance().translateWithFallback("add_to_bag", "Add to Bag"));
        String image = favorite.getAttributes().getImageUri();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(holder.image).load(image).into(holder.image);
        } else {
            // Clearing matters for recycled holders: without it, a favourite with no image would
            // keep showing the image of the favourite bound there before.
            Glide.with(holder.image).clear(holder.image);
        }
        // Listeners are replaced on every bind and capture this favourite, so a recycled row acts
        // on the favourite it now shows.
        holder.itemView.setOnClickListener(v -> presenter.openFavorite(favorite));
        holder.add.setOnClickListener(v -> presenter.addToCart(favorite, holder.image));
        holder.presenter = presenter;
        holder.favoriteIcon.setOnClickListener(v -> presenter.removeFavorite(favorite));
    }

    @Override
    public int getItemCount() {
        return presenter.getDisplayedFavorites().size();
    }

    /** One favourite row (layout item_favorite). */
    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        final ImageView image;
        final TextView name;
        final TextView modifiers;
        final TextView price;
        final TextView add;
        public final ImageButton favoriteIcon;
        public FavoritesPresenter presenter;

        /**
         * Looks each child up once per holder, so binding reuses the stored references instead of
         * searching the tree on every scroll.
         */
        FavoriteViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.favorite_image);
            name = itemView.findViewById(R.id.favorite_name);
            modifiers = itemView.findViewById(R.id.favorite_modifiers);
            price = itemView.findViewById(R.id.favorite_price);
            add = itemView.findViewById(R.id.favorite_add);
            // The remove button is bound from the favorite_remove id, and onBindViewHolder wires
            // it to removeFavorite.
            favoriteIcon = itemView.findViewById(R.id.favorite_remove);
        }
    }
}
