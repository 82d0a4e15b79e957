/*
 * Shows one digital coupon and toggles it as the order's coupon through shared AppCache state.
 * onCreate parses the campaign from the arguments, and onViewCreated fills the views and wires the
 * button. The button's action and label follow isApplied, a case-insensitive match between the
 * cached coupon code and this coupon's code. apply either applies at once or, for an item
 * promotion, first fetches the item, prices it by the promotion and caches it. applied then clears
 * the campaign promotion fields, stores the code and name, and moves to the cart; remove clears
 * the coupon fields and relabels the button.
 */
package com.ixravel.coupons;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RulesAdapter;
import app.core.AppCache;
import app.network.ResponseCallback;
import app.ui.BaseFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.PromotionAttributes;
import com.ixravel.solosdk.api.models.objects.PromotionRules;
import com.tazaj.tazaapp.R;

import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import repository.ItemRepository;

/**
 * One digital coupon (argument "digital_coupon": the campaign as JSON): its image, name, code and
 * rules. "Apply" makes its code the order's coupon (replacing a campaign promotion: one discount
 * per order); for an item coupon the item, priced by the coupon, goes to the cart too. When the
 * coupon is the applied one the button removes it.
 */
public final class DigitalCouponFragment extends BaseFragment {

    /**
     * Null when the argument is missing or empty; the click listener is attached only when the
     * coupon and its attributes exist, which lets isApplied, apply and remove dereference it.
     */
    public Campaign coupon;
    public MaterialButton apply;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getArguments() != null ? getArguments().getString("digital_coupon", "") : "";
        coupon = TextUtils.isEmpty(json) ? null : GsonProvider.getGson().fromJson(json, Campaign.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_digital_coupon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView name = view.findViewById(R.id.coupon_name);
        TextView description = view.findViewById(R.id.coupon_description);
        TextView code = view.findViewById(R.id.coupon_code);
        ImageView image = view.findViewById(R.id.coupon_image);
        RecyclerView rules = view.findViewById(R.id.coupon_rules);
        apply = view.findViewById(R.id.coupon_apply);
        // Without a coupon the button stays disabled and gets no listener, and the other views
        // stay unfilled.
        if (coupon == null || coupon.getAttributes() == null) {
            apply.setEnabled(false);
            return;
        }
        name.setText(coupon.getAttributes().getName());
        description.setText(coupon.getAttributes().getDescription());
        code.setText(coupon.getAttributes().getCode());
        if (!TextUtils.isEmpty(coupon.getAttributes().getImageUri())) {
            Glide.with(this).load(coupon.getAttributes().getImageUri()).into(image);
        }
        PromotionAttributes promotion = coupon.getPromotion() != null ? coupon.getPromotion().getAttributes() : null;
        // No promotion, or a promotion without rules, gives an empty array, so the adapter always
        // receives a list.
        PromotionRules[] list = promotion != null && promotion.getRules() != null
                ? promotion.getRules().toArray(new PromotionRules[0]) : new PromotionRules[0];
        rules.setLayoutManager(new LinearLayoutManager(getContext()));
        rules.setAdapter(new RulesAdapter(list));
        // The label is set from the cache before any tap, so a coupon that is already applied
        // opens showing Remove.
        showButton();
        apply.setOnClickListener(v -> {
            if (isApplied()) {
                remove();
            } else {
                apply();
            }
        });
    }

    /** True when this coupon's code is the order's coupon code. */
    public boolean isApplied() {
        String applied = AppCache.getInstance().getCouponCode();
        return applied != null && applied.equalsIgnoreCase(coupon.getAttributes().getCode());
    }

    private void showButton() {
        apply.setText(isApplied()
                ? AppCache.getInstance().translateWithFallback("remove_coupon", "Remove coupon")
                : AppCache.getInstance().translateWithFallback("apply_coupon", "Apply coupon"));
    }

    /** Makes this coupon the order's discount; an item coupon first fetches its item. */
    public void apply() {
        AppCache cache = AppCache.getInstance();
        Promotion promotion = coupon.getPromotion();
        String type = promotion != null && promotion.getAttributes() != null ? promotion.getAttributes().getType() : null;
        // Any type other than item (ignoring case), including a missing promotion or type, applies
        // at once and clears a coupon item left by an earlier item coupon.
        if (!"item".equalsIgnoreCase(type)) {
            cache.setCouponMenuItem(null);
            applied();
            return;
        }
        showLoadingDialog();
        ItemRepository.getInstance().fetchMenuItem(promotion.getAttributes().getItemId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("data");
                    // Both shapes of data are accepted: the first element of an array, or a single
                    // object; an empty array falls through to getJSONObject on an array, which
                    // throws and ends in onError.
                    JSONObject first = array != null && array.length() > 0 ? array.getJSONObject(0) : new JSONObject(data.toString()).getJSONObject("data");
                    MenuItem item = GsonProvider.getGson().fromJson(first.toString(), MenuItem.class);
                    PromotionAttributes offer = promotion.getAttributes();
                    // A quantity that is missing or not positive becomes 1 (0 gives 1, 3 stays 3);
                    // a missing price becomes 0, and the item is flagged as a promo.
                    int quantity = offer.getItemQuantity() != null && offer.getItemQuantity() > 0 ? offer.getItemQuantity() : 1;
                    double price = offer.getItemPrice() != null ? offer.getItemPrice() : 0;
                    item.setPromo(true);
                    item.getAttributes().setQuantity(quantity);
                    item.getAttributes().setPrice(price);
                    AppCache.getInstance().setCouponMenuItem(item);
                    dismissDialogs();
                    applied();
                } catch (JSONException e) {
                    // Parse errors take the same not-eligible path as a failed fetch.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                dismissDialogs();
                toast(AppCache.getInstance().translateWithFallback("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."));
            }
        });
    }

    private void applied() {
        // The campaign promotion fields are cleared before the coupon is stored, so no campaign
        // discount remains next to it.
        AppCache.getInstance().setCampaignPromo(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        AppCache.getInstance().setCampaignToAddItem(null);
        AppCache.getInstance().setCouponCode(coupon.getAttributes().getCode());
        AppCache.getInstance().setCouponName(coupon.getAttributes().getName());
        toast(AppCache.getInstance().translateWithFallback("coupon_applied", "Coupon applied"));
        // The fetch can finish after the fragment is gone; navigating only while it is added
        // avoids using a nav controller from a detached fragment.
        if (isAdded()) {
            NavHostFragment.findNavController(this).navigate(R.id.nav_cart);
        }
    }

    /** Drops this coupon from the order. */
    public void remove() {
        // Clears the code, the name, the coupon item and the pending coupon but leaves the
        // campaign fields alone; the screen stays open and only the label flips back.
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        AppCache.getInstance().setCouponToAdd(null);
        toast(AppCache.getInstance().translateWithFallback("coupon_removed", "Coupon removed"));
        showButton();
    }

    private void toast(String message) {
        // Callbacks can arrive when the fragment has no context; the message is then dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
