/*
 * Shows a dialog listing campaigns for the cart and lets the user select one. It switches the
 * skip, avail and remove buttons according to the selected row and the campaign AppCache holds as
 * applied. onCreateView inflates the layout, sets translated texts, builds the CartPromoAdapter
 * once from campaigns and selectedPosition, wires the buttons and then runs refreshPromos to set
 * the initial visibility. The adapter calls selectPromo on row taps, and the host later calls
 * refreshPromos to push new promos and loading state. Closes reach the host once through
 * listener.onClose; the SignInView callbacks do nothing, and translate returns null.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cart.CartClickListener;
import app.core.AppCache;
import app.listeners2.DialogCancelClickListener;
import app.listeners2.SwitchingClickListener;

import app.contract.SignInPresenter;
import app.contract.SignInView;

public class PromoDialogFragment
        extends DialogFragment implements SignInView, CartPromoAdapter.PromoSelectListener {
    /**
     * Handed to the adapter only when the adapter is first created in onCreateView, and passed to
     * the first refreshPromos, so it must be set before the view is built.
     */
    public List<Campaign> campaigns;
    public LinearLayout emptyContainer;
    public ConstraintLayout progressContainer;
    public TextView headerText;
    public MaterialButton skipButton;
    public MaterialButton availButton;
    public MaterialButton removeButton;
    /**
     * Once onCancel sets it, nothing in this class resets it.
     */
    public boolean closedByCallback;
    public RecyclerView recyclerView;
    public CartPromoAdapter adapter;
    public static final int NO_SELECTION = 0;
    /**
     * Starting selection, copied into a newly created adapter. Later row taps change only the
     * adapter's own selectedPosition, not this field.
     */
    public int selectedPosition;
    /**
     * Must be set before the dialog can be cancelled or dismissed or its remove button pressed,
     * since each of those calls it without a null check.
     */
    public PromoDialogListener listener;

    @Override
    public final void setPresenter(SignInPresenter presenter) {
    }

    @Override
    public final void applyCampaign(@Nullable Campaign campaign) {
    }

    @Override
    public final void onPromoCleared() {
    }

    /**
     * Last loading state. onCreateView reads it so a rebuilt view shows or hides the progress
     * overlay as before.
     */
    public boolean loading;

    @Override
    public final void showErrors(@Nullable List<String> errors) {
    }

    @Override
    public final void showMessage(@Nullable String message) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void setLoading(boolean isLoading) {
    }

    @Override
    public final void showStore(@Nullable Store store) {
    }

    @Override
    public final void updateItemPrice(@Nullable MenuItem menuItem, double oldPrice) {
    }

    @Override
    public final void removeItem(@Nullable MenuItem menuItem) {
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void showTotals(boolean discountable, double subTotal, double meItemlineDiscount, double total, @Nullable ArrayList itemDiscounts, double tax) {
    }

    @Override
    public final void showQuantity(int oldQuantity) {
    }

    @Override
    public final void showUpsellItems(@Nullable List<MenuItem> menuItems, boolean animate, boolean firstLoad) {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void hideViews() {
    }

    @Override
    public final void showTotal(double total) {
    }

    @Override
    public final void showCheckout() {
    }

    @Override
    public final void showAlert(@Nullable String title, @Nullable String message) {
    }

    @Override
    public final void showCouponError(@Nullable String error) {
    }

    @Override
    public final void clearCart() {
    }

    @Override
    public final void setItemCount(int qty) {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
    }

    @Override
    public final void setNoteVisible(boolean noteVisible, @Nullable CharSequence noteText) {
    }

    @Override
    public final void setBadgeCount(int count) {
    }

    @Override
    @Nullable
    public final String translate(@Nullable String word) {
        // Always returns null, so no text is translated through this fragment.
        return null;
    }

    @Override
    public final void setDiscount(boolean canDiscount, double statusDiscount) {
    }

    @Override
    public final void showNoItems() {
    }

    @Override
    public final void showMenuItems(@Nullable List<MenuItem> menuItems) {
    }

    @Override
    public final void showEmptyCart() {
    }

    @Override
    public final void setPosition(int position) {
    }

    @Override
    public final void showToast(@Nullable String message) {
    }

    @Override
    public final void showWarning(@Nullable String message) {
    }

    @Override
    public final void showTitle(@Nullable String storeTitle) {
    }

    @Override
    public final void showCampaigns(boolean hasCampaigns, @Nullable List<Campaign> availableCampaigns, int currentCouponIndex) {
    }

    /**
     * Needs the views from onCreateView, since it touches them without null checks. It first shows
     * skip alone when AppCache has no applied campaign, and remove alone otherwise; an empty list
     * then overrides that with skip alone and hides the list. For example, an applied campaign
     * with an empty promos list ends with only skip visible. With skipAdapterUpdate true, position
     * and promos leave the adapter untouched, though promos still drives the empty state.
     */
    public final void refreshPromos(boolean isLoading, boolean skipAdapterUpdate, int position, @Nullable List<Campaign> promos) {
        if (AppCache.getInstance().getCampaignPromo() == null) {
            this.skipButton.setVisibility(View.VISIBLE);
            this.availButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.GONE);
        } else {
            this.skipButton.setVisibility(View.GONE);
            this.availButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.VISIBLE);
        }

        // A null list is not treated as empty, so the header and list stay visible.
        if (promos != null && promos.isEmpty()) {
            this.emptyContainer.setVisibility(View.VISIBLE);
            this.headerText.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            this.skipButton.setVisibility(View.VISIBLE);
            this.availButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.GONE);
        } else {
            this.emptyContainer.setVisibility(View.GONE);
            this.headerText.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }

        if (!skipAdapterUpdate) {
            // Both fields are set before notifyDataSetChanged so the redraw uses the new list and
            // selection.
            this.adapter.selectedPosition = position;
            this.adapter.promos = promos;
            this.adapter.notifyDataSetChanged();
        }

        this.loading = isLoading;
        this.progressContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    @Nullable
    public final View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the dialog's
        // content is set.
        this.getDialog().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_fragment_cart_promo, container, false);
        AppCompatImageButton close = (AppCompatImageButton) view.findViewById(R.id.close);
        TextView title = (TextView) view.findViewById(com.tazaj.tazaapp.R.id.title);
        this.progressContainer = (ConstraintLayout) view.findViewById(R.id.progressContainer);
        this.progressContainer.setVisibility(this.loading ? View.VISIBLE : View.GONE);
        this.emptyContainer = (LinearLayout) view.findViewById(R.id.empty);
        TextView emptyPromotions = (TextView) view.findViewById(R.id.search_empty_promotions);
        TextView emptyDescText = (TextView) view.findViewById(R.id.search_empty_text_desc);
        this.headerText = (TextView) view.findViewById(R.id.select_promo);
        this.skipButton = (MaterialButton) view.findViewById(R.id.skip);
        this.availButton = (MaterialButton) view.findViewById(R.id.avail);
        this.removeButton = (MaterialButton) view.findViewById(R.id.remove);
        String promosTitle = AppCache.getInstance().translateWithFallback("promos", "PROMOS");
        // The translated title is upper-cased using the default locale.
        title.setText(promosTitle.toUpperCase());
        this.skipButton.setText(AppCache.getInstance().translateWithFallback("skip", "SKIP"));
        this.availButton.setText(AppCache.getInstance().translateWithFallback("avail_this_promo_caps", "AVAIL THIS PROMO"));
        this.removeButton.setText(AppCache.getInstance().translateWithFallback("remove_promo_caps", "REMOVE PROMO"));
        emptyPromotions.setText(AppCache.getInstance().translateWithFallback("no_promo_is_available", "No promo is available"));
        emptyDescText.setText(AppCache.getInstance().translateWithFallback("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        this.headerText.setText(AppCache.getInstance().translateWithFallback("promo_header", "You can choose one of the following items at a discounted price"));
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Built only once, so a rebuilt view reuses the existing adapter with its current list and
        // selection rather than re-reading campaigns and selectedPosition.
        if (this.adapter == null) {
            this.adapter = new CartPromoAdapter(this.getActivity(), this.campaigns, this);
            this.adapter.selectedPosition = this.selectedPosition;
        }

        this.recyclerView.setAdapter(this.adapter);
        // What close, skip and avail do is decided inside these shared listener classes from the
        // number and arguments passed; the skip handler also receives the close button.
        close.setOnClickListener((new SwitchingClickListener(this, 6)));
        this.skipButton.setOnClickListener((new CartClickListener(this, close, 1)));
        this.availButton.setOnClickListener((new DialogCancelClickListener(this, 7)));
        // Clears the adapter's selection to -1 so no row is marked, resets the buttons to skip
        // alone and then tells the host. The fragment leaves AppCache as it is, so dropping the
        // applied campaign is up to onRemove.
        this.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                skipButton.setVisibility(View.VISIBLE);
                availButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                listener.onRemove();
            }
        });
        // skipAdapterUpdate is true because the adapter already holds its list and selection. This
        // call only sets the buttons, the empty state and the progress overlay.
        this.refreshPromos(this.loading, true, this.selectedPosition, this.campaigns);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is not shown as a dialog, and then
        // the window setup is skipped.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window layoutWindow = dialog.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that
            // fits the content.
            layoutWindow.setLayout(-1, -2);
            // A colour of 0 is fully transparent, so only the layout's own background is drawn.
            layoutWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            Window window = dialog.getWindow();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            int color = typedValue.data;
            window.setStatusBarColor(color);
        }

    }

    /**
     * Called by the adapter when a row is tapped. Tapping the selected row again clears the
     * selection to -1 and shows skip alone. Tapping another row selects it and shows remove when
     * its id equals the applied campaign's id ignoring case (for example, applied "abc" and tapped
     * "ABC"); otherwise it shows avail.
     */
    @Override
    public final void selectPromo(@NotNull Campaign promo, int position) {
        if (this.adapter.selectedPosition == position) {
            this.adapter.selectedPosition = -1;
            this.skipButton.setVisibility(View.VISIBLE);
            this.availButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.GONE);
        } else {
            this.skipButton.setVisibility(View.GONE);
            if (AppCache.getInstance().getCampaignPromo() != null && AppCache.getInstance().getCampaignPromo().getId().equalsIgnoreCase(promo.getId())) {
                this.availButton.setVisibility(View.GONE);
                this.removeButton.setVisibility(View.VISIBLE);
            } else {
                this.availButton.setVisibility(View.VISIBLE);
                this.removeButton.setVisibility(View.GONE);
            }

            // Only the adapter's selection changes; the fragment's selectedPosition field keeps
            // its old value.
            this.adapter.selectedPosition = position;
        }

        // Runs in both branches so the old and new rows redraw their selected state.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancel(@NotNull DialogInterface dialog) {
        // On cancel the platform calls onCancel and then onDismiss; closedByCallback keeps
        // onDismiss from reporting the same close again.
        this.listener.onClose();
        this.closedByCallback = true;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // A dismiss that was not preceded by onCancel, such as a call to dismiss(), reports
        // onClose here.
        super.onDismiss(dialog);
        if (!this.closedByCallback) {
            this.listener.onClose();
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Host callbacks held in listener. This class calls onRemove from the remove button and
     * onClose from onCancel or onDismiss.
     */
    public interface PromoDialogListener {
        void onPromoChanged(boolean isSkip, int position);

        void onRemove();

        void onClose();

        /** Skip was pressed while a campaign is applied: the campaign stays. */
        void onSkip();
    }
}
