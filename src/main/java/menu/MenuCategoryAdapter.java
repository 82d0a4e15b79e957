/*
 * Outer adapter for the menu screen, with one row per category. Each category row holds its own
 * nested RecyclerView of that category's items, and a single empty-state row stands in when there
 * are no categories. Binding a category row keeps only enabled items that the current order store
 * does not exclude, sorts them by display order, and builds a new MenuItemAdapter wired to the
 * three callbacks. Each built adapter is recorded in adaptersByPosition under its row position.
 * The isClosed flag affects only the empty-state row.
 */
package menu;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

import app.binding.RecyclerBinding;
import app.binding.ToggleRowBinding;

import kotlin.Unit;

import app.core.AppCache;
import app.core.LocaleManager;

public final class MenuCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mutable, but getItemCount and getItemViewType read its length directly, so replacing it
     * needs a notify call.
     */
    @NotNull
    public MenuCategory[] categories;
    public final int categoryViewType;
    /**
     * The type codes are fixed at 1 and 2 in the constructor, and onCreateViewHolder treats any
     * value other than emptyViewType as a category row.
     */
    public final int emptyViewType;
    /**
     * Read only when the empty-state row is bound: true sets the label to GONE, false makes it
     * VISIBLE, and the message text is set either way.
     */
    public boolean isClosed;

    /**
     * Keyed by adapter position, in the order positions were first bound, and rebinding a position
     * replaces its entry.
     */
    @NotNull
    public final LinkedHashMap<Integer, MenuItemAdapter> adaptersByPosition;

    @NotNull
    public final Function4<ImageView, MenuItem, Double, Integer, Unit> onAddToCart;

    @NotNull
    public final Function3<Boolean, MenuCategory, MenuItem, Unit> onFavoriteToggled;

    @NotNull
    public final Function2<MenuCategory, MenuItem, Unit> onItemSelected;

    /**
     * Holds the category row's binding: its emptyView shows the category name and its recyclerView
     * holds the nested item list.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final RecyclerBinding binding;

        public CategoryViewHolder(@NotNull RecyclerBinding binding) {
            super((LinearLayout) binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Orders items by getDisplayOrder using Kotlin compareValues, which sorts a null value before
     * any non-null one.
     */
    public static final class DisplayOrderComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return kotlin.comparisons.ComparisonsKt.compareValues(((MenuItem) obj).getDisplayOrder(), ((MenuItem) obj2).getDisplayOrder());
        }
    }

    /**
     * Wraps the item_empty_menu layout, whose label and content views are set when the menu has no
     * categories.
     */
    public static final class EmptyStateViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ToggleRowBinding binding;

        public EmptyStateViewHolder(@NotNull ToggleRowBinding toggleRowBinding) {
            super(toggleRowBinding.container);
            binding = toggleRowBinding;
        }
    }

    public MenuCategoryAdapter(@NotNull MenuCategory[] categories,
            @NotNull Function2<? super MenuCategory, ? super MenuItem, Unit> onItemSelected,
            @NotNull Function3<? super Boolean, ? super MenuCategory, ? super MenuItem, Unit> onFavoriteToggled,
            @NotNull Function4<? super ImageView, ? super MenuItem, ? super Double, ? super Integer, Unit> onAddToCart) {
        this.categories = categories;
        this.onItemSelected = (Function2<MenuCategory, MenuItem, Unit>) onItemSelected;
        this.onFavoriteToggled = (Function3<Boolean, MenuCategory, MenuItem, Unit>) onFavoriteToggled;
        this.onAddToCart = (Function4<ImageView, MenuItem, Double, Integer, Unit>) onAddToCart;
        this.emptyViewType = 1;
        this.categoryViewType = 2;
        this.adaptersByPosition = new LinkedHashMap<>();
    }

    @Override
    public final int getItemCount() {
        // An empty array still yields one row, the empty-state row: 0 categories gives a count of
        // 1, and 3 categories give 3.
        return this.categories.length != 0 ? this.categories.length : 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The type depends only on whether the array is empty, never on the position, so all rows
        // at any one time share a single type.
        return this.categories.length == 0 ? this.emptyViewType : this.categoryViewType;
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof EmptyStateViewHolder) {
            EmptyStateViewHolder emptyStateViewHolder = (EmptyStateViewHolder) holder;
            if (this.isClosed) {
                View view = emptyStateViewHolder.binding.label;
                view.setVisibility(8);
            } else {
                View view2 = emptyStateViewHolder.binding.label;
                view2.setVisibility(0);
            }
            // Puts the text for the given key, or the default text, into the message view.
            androidx.recyclerview.widget.Translations.setTranslatedText("menu_empty_state_message",
                    "Thank you for visiting.\nWe are currently closed.\nPlease visit during the operating hours.",
                    (AppCompatTextView) emptyStateViewHolder.binding.content);
        } else if (holder instanceof CategoryViewHolder) {
            int length = this.categories.length;
            boolean hasOrderStore = false;
            // Positions at or beyond the array length are skipped, and the holder keeps whatever
            // it showed before.
            if (i < length) {
                MenuCategory menuCategory = this.categories[i];
                if (AppCache.getInstance().getOrderStore() != null) {
                    hasOrderStore = true;
                }
                LinkedList linkedList = new LinkedList();
                for (MenuItem menuItem : menuCategory.getMenuItems()) {
                    // An item is kept only if its enabled value is exactly 1 and, when an order
                    // store is set, that store's id is not in its excluded locations. With no
                    // order store, only the enabled check applies.
                    if (menuItem.getEnabled() == 1 && (!hasOrderStore || !menuItem.getExcludedLocations().contains(AppCache.getInstance().getOrderStore().getId()))) {
                        linkedList.add(menuItem);
                    }
                }
                // Sorting is skipped for lists of zero or one item, where the order cannot change;
                // the first test is already implied by the second.
                if (linkedList.size() > 0 && linkedList.size() > 1) {
                    kotlin.collections.CollectionsKt.sortWith(linkedList, new DisplayOrderComparator());
                }
                MenuItem[] menuItemArr = (MenuItem[]) linkedList.toArray(new MenuItem[0]);
                Function2<MenuCategory, MenuItem, Unit> onItemSelected = this.onItemSelected;
                Function3<Boolean, MenuCategory, MenuItem, Unit> onFavoriteToggled = this.onFavoriteToggled;
                Function4<ImageView, MenuItem, Double, Integer, Unit> onAddToCart = this.onAddToCart;
                // A new item adapter is built on every bind, so a category scrolled back into view
                // gets a freshly filtered and sorted list.
                MenuItemAdapter menuItemAdapter = new MenuItemAdapter(menuCategory, menuItemArr, onItemSelected, onFavoriteToggled, onAddToCart);
                // put replaces any adapter already stored for this position, so the map holds at
                // most one adapter per category row.
                this.adaptersByPosition.put(Integer.valueOf(i), menuItemAdapter);
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                ((TextView) categoryViewHolder.binding.emptyView).setText(menuCategory.getName(LocaleManager.getInstance().getLanguageCode()));
                RecyclerView recyclerView = categoryViewHolder.binding.recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(categoryViewHolder.itemView.getContext()));
                recyclerView.setAdapter(menuItemAdapter);
            }
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        if (i == this.emptyViewType) {
            View inflate = com.checkout.frames.di.component.a_2.inflate(viewGroup, R.layout.item_empty_menu, viewGroup, false);
            int missingId = R.id.empty_message;
            // The required children are looked up in turn, and missingId tracks the current one so
            // the exception names the first view that was not found.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.empty_message);
            if (appCompatTextView != null) {
                missingId = R.id.topView;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.topView);
                if (findChildViewById != null) {
                    return new EmptyStateViewHolder(new ToggleRowBinding((LinearLayout) inflate, appCompatTextView, findChildViewById));
                }
            }
            // Reached when either child is missing; getResourceName turns the numeric id into its
            // resource name for the message.
            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Any view type other than emptyViewType falls through to here and builds a category row.
        View inflate2 = com.checkout.frames.di.component.a_2.inflate(viewGroup, R.layout.item_new_menu_category, viewGroup, false);
        int missingId2 = R.id.menu_items_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate2, R.id.menu_items_recycler_view);
        if (recyclerView != null) {
            missingId2 = R.id.name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.name);
            if (textView != null) {
                return new CategoryViewHolder(new RecyclerBinding((LinearLayout) inflate2, recyclerView, textView, 1));
            }
        }
        String resourceName2 = inflate2.getResources().getResourceName(missingId2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
