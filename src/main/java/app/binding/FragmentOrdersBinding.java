/*
 * Binds the orders layout. bind hands the root to the private constructor, which resolves each of
 * thirteen child views through find. The first absent id aborts construction with an exception, so
 * callers only ever get a fully populated binding. inflate builds the layout and optionally
 * attaches it before binding, in the same way as the home binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

/**
 * Holds the views of fragment_orders, the order history list with its sort card and empty,
 * error and offline states.
 */
public final class FragmentOrdersBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final MaterialCardView sortCard;
    @NonNull public final LinearLayout sortContainer;
    @NonNull public final TextView sortLabel;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout empty;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final TextView emptyTitle;
    @NonNull public final TextView emptySubtitle;
    @NonNull public final TextView emptyMessage;
    @NonNull public final Button goToMenu;
    @NonNull public final LinearLayout errorLayout;
    @NonNull public final LinearLayout noInternetLayout;

    /**
     * The cast of root runs first, then the lookups in field order. An exception at any step means
     * no instance is created.
     */
    private FragmentOrdersBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.swipeRefreshLayout = find(root, R.id.swipe_refresh_layout);
        this.sortCard = find(root, R.id.sort_card);
        this.sortContainer = find(root, R.id.sort_container);
        this.sortLabel = find(root, R.id.sort_label);
        // Several fields do not share their id's name; for example, recyclerView comes from
        // orders_list and empty from orders_empty. When editing the layout, match the ids, not the
        // field names.
        this.recyclerView = find(root, R.id.orders_list);
        this.empty = find(root, R.id.orders_empty);
        this.emptyLayout = find(root, R.id.orders_empty_layout);
        this.emptyTitle = find(root, R.id.orders_empty_title);
        this.emptySubtitle = find(root, R.id.orders_empty_subtitle);
        this.emptyMessage = find(root, R.id.orders_empty_message);
        this.goToMenu = find(root, R.id.go_to_menu);
        this.errorLayout = find(root, R.id.orders_error_layout);
        this.noInternetLayout = find(root, R.id.orders_no_internet_layout);
    }

    /**
     * The cast to T is erased, so a view of the wrong type is not caught here. It fails as a
     * ClassCastException at the field assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // View.findViewById also checks root itself, not only its descendants.
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /**
     * Inflates without attaching, then adds the root to parent when asked. parent must then be
     * non-null, or addView throws.
     */
    @NonNull
    public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrdersBinding bind(@NonNull View root) {
        return new FragmentOrdersBinding(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
