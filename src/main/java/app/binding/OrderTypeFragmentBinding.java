/*
 * Binds the views of fragment_order_type. inflate builds the layout detached, optionally adds it
 * to the parent, then calls bind. bind resolves thirty-one children through find. Each lookup
 * throws with the snake_case name passed to it when the view is absent, so the first missing view
 * stops the bind. The curbside_order_type child is bound a second time by
 * CurbsideOrderTypeBinding, which exposes its inner views as a nested binding. The constructor is
 * private, so inflate and bind are the only ways to obtain an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tazaj.tazaapp.R;

/**
 * Views of the order type screen (fragment_order_type): the map panel, the order type tiles, the address and branch lists and the curbside car card.
 */
public final class OrderTypeFragmentBinding implements ViewBinding {

    /**
     * Private, unlike the other fields; callers reach it through getRoot, typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull public final SlidingUpPanelLayout slidingPanel;
    @NonNull public final FloatingActionButton location;
    @NonNull public final LinearLayout typesContainer;
    @NonNull public final LinearLayout orderTypeContainer;
    @NonNull public final TextView orderTypeLabel;
    @NonNull public final LinearLayout deliveryContainer;
    @NonNull public final TextView orderTypeLocation;
    @NonNull public final LinearLayout orderTypeNoteContainer;
    @NonNull public final TextView orderTypeNoteLabel;
    @NonNull public final TextView orderTypeNote;
    @NonNull public final LinearLayout nonCurbsideLayout;
    /**
     * The shimmer, the empty-addresses group and the two address lists below all sit in the layout
     * at once; the binding holds every one of them regardless of which is visible.
     */
    @NonNull public final ShimmerFrameLayout addressesShimmer;
    @NonNull public final LinearLayout emptyAddresses;
    @NonNull public final TextView emptyAddressesTitle;
    @NonNull public final TextView emptyAddressesSubtitle;
    @NonNull public final TextView emptyAddressesMessage;
    @NonNull public final MaterialButton emptyAdd;
    @NonNull public final NestedScrollView nestedScrollView;
    @NonNull public final TextView bookmarkedAddressesLabel;
    @NonNull public final RecyclerView bookmarkedAddressesRecyclerView;
    @NonNull public final TextView otherAddressesLabel;
    @NonNull public final RecyclerView otherAddressesRecyclerView;
    @NonNull public final MaterialButton add;
    @NonNull public final RecyclerView storesRecyclerView;
    @NonNull public final LinearLayout curbsideContainer;
    @NonNull public final TextView curbsideLabel;
    @NonNull public final MaterialButton curbsideCancel;
    @NonNull public final MaterialButton curbsideProceed;
    @NonNull public final LinearLayout curbsideLayout;
    /**
     * A nested binding built from the curbside_order_type view, so its own children are reached
     * through this field rather than as direct fields here.
     */
    @NonNull public final CurbsideOrderTypeBinding curbsideOrderType;
    @NonNull public final MaterialButton confirm;

    /**
     * Stores the views as given; bind has already checked each one.
     */
    private OrderTypeFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull FloatingActionButton location,
            @NonNull LinearLayout typesContainer,
            @NonNull LinearLayout orderTypeContainer,
            @NonNull TextView orderTypeLabel,
            @NonNull LinearLayout deliveryContainer,
            @NonNull TextView orderTypeLocation,
            @NonNull LinearLayout orderTypeNoteContainer,
            @NonNull TextView orderTypeNoteLabel,
            @NonNull TextView orderTypeNote,
            @NonNull LinearLayout nonCurbsideLayout,
            @NonNull ShimmerFrameLayout addressesShimmer,
            @NonNull LinearLayout emptyAddresses,
            @NonNull TextView emptyAddressesTitle,
            @NonNull TextView emptyAddressesSubtitle,
            @NonNull TextView emptyAddressesMessage,
            @NonNull MaterialButton emptyAdd,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView bookmarkedAddressesLabel,
            @NonNull RecyclerView bookmarkedAddressesRecyclerView,
            @NonNull TextView otherAddressesLabel,
            @NonNull RecyclerView otherAddressesRecyclerView,
            @NonNull MaterialButton add,
            @NonNull RecyclerView storesRecyclerView,
            @NonNull LinearLayout curbsideContainer,
            @NonNull TextView curbsideLabel,
            @NonNull MaterialButton curbsideCancel,
            @NonNull MaterialButton curbsideProceed,
            @NonNull LinearLayout curbsideLayout,
            @NonNull CurbsideOrderTypeBinding curbsideOrderType,
            @NonNull MaterialButton confirm) {
        this.rootView = rootView;
        this.slidingPanel = slidingPanel;
        this.location = location;
        this.typesContainer = typesContainer;
        this.orderTypeContainer = orderTypeContainer;
        this.orderTypeLabel = orderTypeLabel;
        this.deliveryContainer = deliveryContainer;
        this.orderTypeLocation = orderTypeLocation;
        this.orderTypeNoteContainer = orderTypeNoteContainer;
        this.orderTypeNoteLabel = orderTypeNoteLabel;
        this.orderTypeNote = orderTypeNote;
        this.nonCurbsideLayout = nonCurbsideLayout;
        this.addressesShimmer = addressesShimmer;
        this.emptyAddresses = emptyAddresses;
        this.emptyAddressesTitle = emptyAddressesTitle;
        this.emptyAddressesSubtitle = emptyAddressesSubtitle;
        this.emptyAddressesMessage = emptyAddressesMessage;
        this.emptyAdd = emptyAdd;
        this.nestedScrollView = nestedScrollView;
        this.bookmarkedAddressesLabel = bookmarkedAddressesLabel;
        this.bookmarkedAddressesRecyclerView = bookmarkedAddressesRecyclerView;
        this.otherAddressesLabel = otherAddressesLabel;
        this.otherAddressesRecyclerView = otherAddressesRecyclerView;
        this.add = add;
        this.storesRecyclerView = storesRecyclerView;
        this.curbsideContainer = curbsideContainer;
        this.curbsideLabel = curbsideLabel;
        this.curbsideCancel = curbsideCancel;
        this.curbsideProceed = curbsideProceed;
        this.curbsideLayout = curbsideLayout;
        this.curbsideOrderType = curbsideOrderType;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the layout and binds it in one step; attachToParent true needs a non-null parent,
     * since the view is added with addView.
     */
    @NonNull
    public static OrderTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given: the parent still supplies layout
        // params for the root, and adding the view is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing child throws only once the view may
        // already sit in the parent.
        return bind(root);
    }

    /**
     * Looks up the children in field order; the first absent one throws and later ones are not
     * checked. The root cast to FrameLayout comes last, inside the constructor call.
     */
    @NonNull
    public static OrderTypeFragmentBinding bind(@NonNull View rootView) {
        // find's type parameter is inferred from the assignment, so each local fixes the class the
        // view must have; a view of another class throws ClassCastException rather than the
        // missing-view error.
        SlidingUpPanelLayout slidingPanel = find(rootView, R.id.sliding_panel, "sliding_panel");
        FloatingActionButton location = find(rootView, R.id.location, "location");
        LinearLayout typesContainer = find(rootView, R.id.types_container, "types_container");
        LinearLayout orderTypeContainer = find(rootView, R.id.order_type_container, "order_type_container");
        TextView orderTypeLabel = find(rootView, R.id.order_type_label, "order_type_label");
        LinearLayout deliveryContainer = find(rootView, R.id.delivery_container, "delivery_container");
        TextView orderTypeLocation = find(rootView, R.id.order_type_location, "order_type_location");
        LinearLayout orderTypeNoteContainer = find(rootView, R.id.order_type_note_container, "order_type_note_container");
        TextView orderTypeNoteLabel = find(rootView, R.id.order_type_note_label, "order_type_note_label");
        TextView orderTypeNote = find(rootView, R.id.order_type_note, "order_type_note");
        LinearLayout nonCurbsideLayout = find(rootView, R.id.non_curbside_layout, "non_curbside_layout");
        ShimmerFrameLayout addressesShimmer = find(rootView, R.id.addresses_shimmer, "addresses_shimmer");
        LinearLayout emptyAddresses = find(rootView, R.id.empty_addresses, "empty_addresses");
        TextView emptyAddressesTitle = find(rootView, R.id.empty_addresses_title, "empty_addresses_title");
        TextView emptyAddressesSubtitle = find(rootView, R.id.empty_addresses_subtitle, "empty_addresses_subtitle");
        TextView emptyAddressesMessage = find(rootView, R.id.empty_addresses_message, "empty_addresses_message");
        MaterialButton emptyAdd = find(rootView, R.id.empty_add, "empty_add");
        NestedScrollView nestedScrollView = find(rootView, R.id.nested_scroll_view, "nested_scroll_view");
        TextView bookmarkedAddressesLabel = find(rootView, R.id.bookmarked_addresses_label, "bookmarked_addresses_label");
        RecyclerView bookmarkedAddressesRecyclerView = find(rootView, R.id.bookmarked_addresses_recycler_view, "bookmarked_addresses_recycler_view");
        TextView otherAddressesLabel = find(rootView, R.id.other_addresses_label, "other_addresses_label");
        RecyclerView otherAddressesRecyclerView = find(rootView, R.id.other_addresses_recycler_view, "other_addresses_recycler_view");
        MaterialButton add = find(rootView, R.id.add, "add");
        RecyclerView storesRecyclerView = find(rootView, R.id.stores_recycler_view, "stores_recycler_view");
        LinearLayout curbsideContainer = find(rootView, R.id.curbside_container, "curbside_container");
        TextView curbsideLabel = find(rootView, R.id.curbside_label, "curbside_label");
        MaterialButton curbsideCancel = find(rootView, R.id.curbside_cancel, "curbside_cancel");
        MaterialButton curbsideProceed = find(rootView, R.id.curbside_proceed, "curbside_proceed");
        LinearLayout curbsideLayout = find(rootView, R.id.curbside_layout, "curbside_layout");
        // find is called without a target type here, so it returns a plain View that is handed
        // straight to CurbsideOrderTypeBinding.bind.
        CurbsideOrderTypeBinding curbsideOrderType = CurbsideOrderTypeBinding.bind(find(rootView, R.id.curbside_order_type, "curbside_order_type"));
        MaterialButton confirm = find(rootView, R.id.confirm, "confirm");
        // Requires rootView to be a FrameLayout; this is reached only when all thirty-one lookups
        // succeeded.
        return new OrderTypeFragmentBinding((FrameLayout) rootView, slidingPanel, location, typesContainer, orderTypeContainer, orderTypeLabel, deliveryContainer, orderTypeLocation, orderTypeNoteContainer, orderTypeNoteLabel, orderTypeNote, nonCurbsideLayout, addressesShimmer, emptyAddresses, emptyAddressesTitle, emptyAddressesSubtitle, emptyAddressesMessage, emptyAdd, nestedScrollView, bookmarkedAddressesLabel, bookmarkedAddressesRecyclerView, otherAddressesLabel, otherAddressesRecyclerView, add, storesRecyclerView, curbsideContainer, curbsideLabel, curbsideCancel, curbsideProceed, curbsideLayout, curbsideOrderType, confirm);
    }

    /**
     * Shared lookup for bind. It returns the found view as the caller's expected type, or throws
     * with the given name. The message uses that name, not the resource name, so each name passed
     * must match its id by hand: find(root, R.id.location, "location") reports "Missing required
     * view with ID: location".
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
