/*
 * Screen that lists suggested menu items, with row contents and count taken from an
 * UpsellPresenterImpl, which is built in onCreateView with this fragment and the total price from
 * the navigation arguments. onViewCreated wires the list, buttons and texts before starting the
 * presenter, whose callbacks showMenuItems and onLoadFailed refresh the list or show the error
 * text. Plus and minus on a row go through changeQuantity to the presenter's setQuantity, and
 * customizeItem opens nav_menu_item for the chosen item. skipAllowed records whether the last load
 * succeeded.
 */
package com.ixravel.upsell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AppCache;
import app.core.PriceFormatter2;
import app.listeners2.SwitchingClickListener;
import app.ui.BaseFragment;
import upsell.UpsellFragmentArgs;
import upsell.UpsellPresenter;
import upsell.UpsellPresenterImpl;
import upsell.UpsellView;

/**
 * Suggestions before payment (nav_upsell): items to add to the order, customised, removed or
 * counted up and down; continue goes on to payment with the cart total and schedule.
 */
public class UpsellFragment extends BaseFragment implements UpsellPresenter, UpsellViewHolder.Listener {

    public UpsellFragmentArgs args;
    public UpsellPresenterImpl upsellPresenter;
    /** Continue goes on to payment (the suggestions loaded); otherwise it loads them again. */
    public boolean skipAllowed;
    public boolean isScheduled;
    public String selectedDate;
    public String selectedDay;
    public RecyclerView list;
    public TextView totalText;
    public TextView emptyText;
    public TextView continueButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upsell, container, false);
        // Missing arguments fall back to a default UpsellFragmentArgs, so the reads below never
        // dereference a null args object.
        args = getArguments() != null ? UpsellFragmentArgs.fromBundle(getArguments()) : new UpsellFragmentArgs();
        isScheduled = args.isScheduled;
        selectedDate = args.goodSelectedDate;
        selectedDay = args.goodDaySelected;
        list = view.findViewById(R.id.upsell_items);
        totalText = view.findViewById(R.id.upsell_total);
        emptyText = view.findViewById(R.id.upsell_empty);
        continueButton = view.findViewById(R.id.upsell_continue);
        // The presenter must exist before onViewCreated, since setupViews and the adapter
        // callbacks read upsellPresenter without a null check.
        setPresenter(new UpsellPresenterImpl(this, args.totalPrice));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupTranslations();
        setupFonts();
        // start comes last, so any callback it makes finds the adapter, listeners and translated
        // texts already in place.
        upsellPresenter.start();
    }

    @Override
    public void setupViews() {
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<UpsellViewHolder>() {
            @NonNull
            @Override
            public UpsellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                UpsellViewHolder holder = new UpsellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upsell, parent, false), UpsellFragment.this);
                // The position is read when the click happens, not at bind time, so it follows the
                // row after the list changes; it can be -1 (NO_POSITION), which changeQuantity
                // rejects.
                holder.plus.setOnClickListener(v -> changeQuantity(holder.getAdapterPosition(), true));
                holder.minus.setOnClickListener(v -> changeQuantity(holder.getAdapterPosition(), false));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull UpsellViewHolder holder, int position) {
                upsellPresenter.bindItemViewHolder(position, holder);
                // Replaced on every bind so the listener holds the item now at this position; the
                // 6 goes to CartClickListener unchanged.
                holder.container.setOnClickListener(new app.cart.CartClickListener(holder, upsellPresenter.getMenuItems().get(position), 6));
            }

            @Override
            public int getItemCount() {
                return upsellPresenter.getItemCount();
            }
        });
        // Continue is handled by SwitchingClickListener with code 17 and this fragment, not by a
        // lambda here.
        continueButton.setOnClickListener(new SwitchingClickListener(this, 17));
        emptyText.setVisibility(View.GONE);
        // Shows the total passed in the arguments before the presenter has loaded anything.
        setTotalPrice(args.totalPrice);
    }

    @Override
    public void setupTranslations() {
        ((TextView) requireView().findViewById(R.id.upsell_title)).setText(AppCache.getInstance().translateWithFallback("you_may_also_like", "You may also like"));
        continueButton.setText(AppCache.getInstance().translateWithFallback("continue_caps", "CONTINUE"));
        emptyText.setText(AppCache.getInstance().translateWithFallback("no_suggestions", "No suggestions for this order"));
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setPresenter(UpsellView presenter) {
        // The field keeps the concrete type, so any presenter that is not an UpsellPresenterImpl
        // throws ClassCastException here.
        this.upsellPresenter = (UpsellPresenterImpl) presenter;
    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue) {
    }

    @Override
    public void setCartExpiry() {
        if (getActivity() instanceof com.ixravel.base.BaseActivity) {
            ((com.ixravel.base.BaseActivity) getActivity()).setCartExpiry();
        }
    }

    @Override
    public void showMenuItems(ArrayList<MenuItem> menuItems) {
        dismissDialogs();
        skipAllowed = true;
        // The list argument is used only for this empty check; the rows themselves are always read
        // from upsellPresenter.getMenuItems().
        emptyText.setVisibility(menuItems.isEmpty() ? View.VISIBLE : View.GONE);
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemSelected(MenuItem item) {
        setCartExpiry();
        if (list.getAdapter() != null) {
            list.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDismiss() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void setTotalPrice(double totalPrice) {
        totalText.setText(PriceFormatter2.formatPrice(totalPrice));
    }

    @Override
    public void onLoadFailed() {
        dismissDialogs();
        // Cleared so continue is treated as a retry; the empty text is reused for the error
        // message and made visible.
        skipAllowed = false;
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred. Tap continue to try again."));
    }

    @Override
    public void onRetry() {
        upsellPresenter.onRetry();
    }

    @Override
    public void customizeItem(int position, MenuItem item) {
        Bundle bundle = new Bundle();
        // Only the item id names the item; the empty category id, position -1, is_edit false and
        // is_promo -1 are passed to nav_menu_item as they are.
        bundle.putString("menu_category_id", "");
        bundle.putString("menu_item_id", item.getId());
        bundle.putInt("cart_menu_item_position", -1);
        bundle.putBoolean("is_edit", false);
        bundle.putInt("is_promo", -1);
        NavHostFragment.findNavController(this).navigate(R.id.nav_menu_item, bundle);
    }

    @Override
    public void removeItem(int position) {
        // Removal is a quantity of 0 given to the presenter rather than a separate call.
        upsellPresenter.setQuantity(position, 0);
    }

    @Override
    public void changeQuantity(int position, boolean increase) {
        // Rejects stale or -1 positions from the row click lambdas, e.g. a tap while the list is
        // shrinking.
        if (position < 0 || position >= upsellPresenter.getItemCount()) {
            return;
        }
        int quantity = upsellPresenter.getMenuItems().get(position).getAttributes().getQuantity();
        // Reads the current quantity and asks for one more or one less, e.g. 2 becomes 3 for plus
        // and 1 for minus.
        upsellPresenter.setQuantity(position, increase ? quantity + 1 : quantity - 1);
    }
}
