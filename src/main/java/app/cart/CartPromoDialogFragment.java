/*
 * Shows the cart's promo picker as a full-width dialog. onCreateView inflates the layout, fills
 * every label from AppCache translations with English fallbacks, attaches a CartPromoAdapter, and
 * wires the close, skip, avail and remove buttons. Which of skip, avail and remove is visible
 * depends on whether AppCache holds a campaign promo and, after a row tap, whether that row's
 * campaign matches it. onPromoToggled keeps those buttons and the adapter's selectedPosition in
 * step. Most CartView methods have empty bodies, so the dialog reacts only to its own buttons and
 * to toggles from the adapter.
 */
package app.cart;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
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

import app.contract.CartPresenter;
import app.contract.CartView;
import app.core.AppCache;
import app.listeners2.DialogCancelClickListener;
import app.listeners2.SwitchingClickListener;

public class CartPromoDialogFragment extends DialogFragment implements CartView, CartPromoAdapter.PromoListener {

    /**
     * The skip button sets it to false before it clicks close, and avail to true. This dialog has
     * no listener, so onDismiss has no one to tell either way.
     */
    public boolean promoCleared;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public TextView selectPromoText;

    /**
     * Created in onCreateView only when null, so an adapter assigned before the view is built is
     * kept. Its selectedPosition of -1 means no row is selected.
     */
    public CartPromoAdapter adapter;

    /**
     * At most one action shows at a time: skip when no row is selected, avail when the selected
     * row differs from the cached promo, and remove when it matches.
     */
    public MaterialButton skipButton, availButton, removeButton;

    @Override
    public String translate(String translate) {
        return null;
    }

    @Override
    public void setPosition(int pos) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void clearCart() {
    }

    @Override
    public void showEmptyCart() {
    }

    @Override
    public void setItemCount(int size) {
    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setPresenter(CartPresenter presenter) {}

    @Override
    public void setDiscount(boolean hasDiscount, double parodDiscount) {

    }

    @Override
    public void removeItem(MenuItem item) {

    }

    @Override
    public void showCheckout() {

    }

    @Override
    public void showViewItems() {

    }

    @Override
    public void showNoItems() {

    }

    @Override
    public void refreshCart() {

    }

    @Override
    public void onCartUpdated() {

    }

    @Override
    public void showMessage(String title) {

    }

    @Override
    public void showQuantity(int count) {

    }

    @Override
    public void setBadgeCount(int count) {

    }

    @Override
    public void showErrors(List<String> errors) {


    }

    @Override
    public void showAlert(String title, String body) {

    }

    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void setNoteVisible(boolean visibility, CharSequence message) {

    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {

    }

    @Override
    public void showUpsellItems(List<MenuItem> upsellItems, boolean fromBannerThisDay, boolean comesFromRealAPI) {

    }

    @Override
    public void showToast(String t) {

    }

    @Override
    public void showCampaigns(boolean visibility, List<Campaign> campaigns, int position) {

    }

    @Override
    public void showTotals(boolean discount, double total, double price, double grandTotal, ArrayList appliedApps, double discountPrice) {

    }

    @Override
    public void updateItemPrice(MenuItem menuItem, double price) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void onPromoCleared() {

    }

    @Override
    public void applyCampaign(Campaign campaign) {

    }

    @Override
    public void showCouponError(String message) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {

        // requestWindowFeature must run before the window's content is set, which is why the title
        // is removed here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_fragment_cart_promo, container, false);
        AppCompatImageButton close = v.findViewById(R.id.close);
        // This id is resolved from a different R class than the other views in this layout.
        TextView title = v.findViewById(com.checkout.R.id.title);
        emptyLayout = v.findViewById(R.id.empty);
        TextView titleNoPromo = v.findViewById(R.id.search_empty_promotions);
        TextView descNoPromo = v.findViewById(R.id.search_empty_text_desc);
        selectPromoText = v.findViewById(R.id.select_promo);
        skipButton = v.findViewById(R.id.skip);
        availButton = v.findViewById(R.id.avail);
        removeButton = v.findViewById(R.id.remove);

        // toUpperCase uses the default locale and applies to both the translation and the PROMOS
        // fallback.
        title.setText(AppCache.getInstance().getTranslate("promos", "PROMOS").toUpperCase());

        skipButton.setText(AppCache.getInstance().getTranslate("skip", "SKIP"));
        availButton.setText(AppCache.getInstance()
            .getTranslate("avail_this_promo_caps", "AVAIL THIS PROMO"));
        removeButton.setText(AppCache.getInstance()
            .getTranslate("remove_promo_caps", "REMOVE PROMO"));

        titleNoPromo.setText(AppCache.getInstance()
            .getTranslate("no_promo_is_available", "No promo is available"));
        descNoPromo.setText(AppCache.getInstance()
            .getTranslate("no_promo_available_message",
                "Sorry, there is no promo available right now, try checking next time."));
        selectPromoText.setText(AppCache.getInstance()
            .getTranslate("promo_header",
                "You can choose one of the following items at a discounted price"));
        recyclerView = v.findViewById(R.id.recyclerView);

        // A new adapter gets a null second argument and starts with row 0 as its selectedPosition.
        if(adapter == null){

            adapter = new CartPromoAdapter(getActivity(), null, this);
            adapter.selectedPosition = 0;
        }

        
        recyclerView.setAdapter(adapter);

        close.setOnClickListener(new SwitchingClickListener(this, 5));
        // Skip reuses the close button: CartClickListener type 0 clears promoCleared and then
        // clicks close, so the closing steps stay in the close listener.
        skipButton.setOnClickListener(new CartClickListener(this, close, 0));
        availButton.setOnClickListener(new DialogCancelClickListener(this, 6));
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Remove only clears the adapter's selection and restores the no-selection
                // buttons; it does not change the promo cached in AppCache.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                skipButton.setVisibility(View.VISIBLE);
                availButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
                // This dialog has no listener to report the removal to; it stays open on Skip.
            }
        });

        // Starting state: with no cached promo only Skip shows, and with one only Remove shows;
        // Avail stays hidden until a row is tapped.
        if(AppCache.getInstance().getCampaignPromo() == null){

            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        }

        else{

            skipButton.setVisibility(View.GONE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
        }
        
        // The empty layout is hidden and the list shown here, whatever the adapter holds.
        emptyLayout.setVisibility(View.GONE);
        selectPromoText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onPromoToggled(Campaign campaign, int position) {

        // Tapping the selected row again deselects it and restores Skip. Tapping another row hides
        // Skip and shows Remove if that row's campaign id equals the cached promo's id, otherwise
        // Avail. For example, with cached id A1, tapping a row with id a1 shows Remove, and a row
        // with B2 shows Avail.
        if(adapter.selectedPosition == position){

            adapter.selectedPosition = -1;
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        }

        else{

            skipButton.setVisibility(View.GONE);

            if(AppCache.getInstance().getCampaignPromo()!=null) {

                // equalsIgnoreCase ignores case, so ids that differ only in letter case count as
                // the same promo.
                if (AppCache.getInstance().getCampaignPromo().getId()
                    .equalsIgnoreCase(campaign.getId())) {
                    availButton.setVisibility(View.GONE);
                    removeButton.setVisibility(View.VISIBLE);
                } else {

                    availButton.setVisibility(View.VISIBLE);
                    removeButton.setVisibility(View.GONE);
                }
            }

            else{

                availButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            }

            adapter.selectedPosition = position;
        }

        // One full refresh after either branch redraws both the previously selected row and the
        // newly selected one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Layout is set in onStart because the dialog's window exists by then. MATCH_PARENT width
        // and WRAP_CONTENT height give a full-width dialog that is as tall as its content.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        super.onCancel(dialog);
    }


}
