/*
 * Displays one promotion campaign and its redemption rules. onCreate decodes the campaign from the
 * navigation arguments, which are read lazily through NavArgsLazy and ArgumentsProvider, so it
 * must run before onViewCreated reads campaign. onCreateView checks the required views and builds
 * the binding. onViewCreated loads the rules into the lazily created RulesAdapter, fills the
 * texts, and loads a square image sized to the screen width. It then sets up the redeem button
 * from the rules and from whether AppCache's campaign matches this one. sendResultAndDismiss
 * publishes an "action" result under the empty request key and pops the back stack.
 */
package com.ixravel.promotions.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.b_2;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.BundleKt;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters.RulesAdapter;
import app.binding.FragmentPromotionBinding;
import app.core.AppCache;
import json.GsonProvider;
import app.listeners.PickupClickListener;
import app.ui.BaseFragment;
import app.utils.ListUtils;
import app.views.DisabledTintAction;
import app.views.PromotionFragmentArgs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.PromotionAttributes;
import com.ixravel.solosdk.api.models.objects.PromotionRules;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionFragment extends BaseFragment {

    /**
     * Null until onCreate runs, and it can stay null after decoding. Every read in onViewCreated
     * checks it for null first.
     */
    @Nullable
    public Campaign campaign;

    /**
     * PromotionFragmentArgs is built on the first getValue call from the Bundle that
     * ArgumentsProvider returns. That first call throws if the fragment was given no arguments.
     */
    @NotNull
    public final NavArgsLazy argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(PromotionFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * Starts as an empty list. onViewCreated replaces it with the campaign's rules, or with a new
     * empty list when any link from campaign to promotion, attributes or rules is null.
     */
    @Nullable
    public List<? extends PromotionRules > promotionRules = new ArrayList<>();

    /**
     * RulesAdapterFactory runs on the first getValue call, and every later getValue on this
     * fragment returns that same adapter.
     */
    @NotNull
    public final Lazy rulesAdapter = (Lazy) LazyKt.lazy(RulesAdapterFactory.INSTANCE);

    /**
     * Assigned in onCreateView once all required views are found. onViewCreated and the Glide
     * callbacks read it without any null check.
     */
    public FragmentPromotionBinding binding;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the first read of argsLazy, so a fragment without arguments fails here. The
        // args' campaign field carries the campaign as JSON, which Gson maps onto Campaign.
        campaign = (Campaign) GsonProvider.getGson().fromJson(((PromotionFragmentArgs) this.argsLazy.getValue()).campaign, Campaign.class);
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        // i holds the id being checked, so the exception below names the first missing view. For
        // example, if the NestedScrollView is absent, i is R.id.content_main when control falls
        // through.
        int i = R.id.appbar;
        // appbar, content_main and coordinator_layout are only checked for presence and are not
        // passed to the binding.
        if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar)) != null) {
            i = R.id.avail;
            MaterialButton avail = (MaterialButton) ViewBindings.findChildViewById(view, R.id.avail);
            if (avail != null) {
                i = R.id.content_main;
                if (((NestedScrollView) ViewBindings.findChildViewById(view, R.id.content_main)) != null) {
                    i = R.id.coordinator_layout;
                    if (((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout)) != null) {
                        i = R.id.digital_desc;
                        TextView digitalDesc = (TextView) ViewBindings.findChildViewById(view, R.id.digital_desc);
                        if (digitalDesc != null) {
                            i = R.id.digital_name;
                            TextView digitalName = (TextView) ViewBindings.findChildViewById(view, R.id.digital_name);
                            if (digitalName != null) {
                                i = com.tazaj.tazaapp.R.id.image;
                                ImageView image = (ImageView) ViewBindings.findChildViewById(view, com.tazaj.tazaapp.R.id.image);
                                if (image != null) {
                                    i = R.id.image_shimmer;
                                    ShimmerFrameLayout imageShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.image_shimmer);
                                    if (imageShimmer != null) {
                                        i = R.id.recycler_view;
                                        RecyclerView recGrp= (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                        if (recGrp != null) {
                                            i = R.id.requirements_label;
                                            TextView reqLabel = (TextView) ViewBindings.findChildViewById(view, R.id.requirements_label);
                                            if (reqLabel != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // the layout's root must be that type.
                                                this.binding = new FragmentPromotionBinding((ConstraintLayout) view, avail, digitalDesc, digitalName, image, imageShimmer, recGrp, reqLabel);
                                                ConstraintLayout constraintLayout = this.binding.root;
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup yields null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null-checked chain leaves rules null when any link is missing. If a getter throws,
        // the exception is printed and promotionRules keeps its earlier value, because the
        // assignment is skipped.
        try {
            List<PromotionRules> rules = null;
            Campaign currentCampaign = campaign;
            if (currentCampaign != null) {
                Promotion promotion = currentCampaign.getPromotion();
                if (promotion != null) {
                    PromotionAttributes promoAtt = promotion.getAttributes();
                    if (promoAtt != null) {
                        rules = promoAtt.getRules();
                    }
                }
            }
            this.promotionRules = rules;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null becomes an empty list, so the adapter and the button logic below always receive a
        // list.
        if (this.promotionRules == null) {
            this.promotionRules = new ArrayList<>();
        }

        if (this.promotionRules != null) {
            RulesAdapter adapter = (RulesAdapter) rulesAdapter.getValue();
            // The adapter receives an array copy of the rules. notifyDataSetChanged refreshes its
            // rows before it is attached to the RecyclerView.
            adapter.promotionRules = (PromotionRules[]) this.promotionRules.toArray(new PromotionRules[0]);
            adapter.notifyDataSetChanged();
            this.binding.recyclerView.setAdapter((RulesAdapter) rulesAdapter.getValue());
        }

        com.checkout.frames.di.component.a_2.setTranslatedText("requirements", " Requirements", this.binding.requirementsLabel);

        b_2.setTranslatedText("redeem_this_promo_caps", "REDEEM THIS PROMO", this.binding.avail);

        // When the campaign or its attributes are missing, both texts are set to null, which a
        // TextView shows as empty.
        this.binding.digitalName.setText(campaign!=null && campaign.getAttributes()!=null?campaign.getAttributes().getName():null);
        this.binding.digitalDesc.setText(campaign!=null && campaign.getAttributes()!=null?campaign.getAttributes().getDescription():null);
        String imageUri = (campaign!=null && campaign.getAttributes()!=null)?campaign.getAttributes().getImageUri():null;

        // Falls back to the fixed default image when the URI is null, empty, or the text "null" in
        // any letter case. It also falls back when the lowercased URI contains default-image.png,
        // so a URI ending in "Default-Image.PNG" is replaced too.
        if(imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty() || StringsKt.contains(imageUri.toLowerCase(Locale.getDefault()), "default-image.png", false)){
            imageUri = "https://cdn.media-host.example/system/default-image.png";
        }

        FragmentActivity actitivy = requireActivity();
        // If reading the metrics throws, the exception is only printed and widthPixels keeps its
        // initial 0, which gives the image a size of zero.
        DisplayMetrics metrics = new DisplayMetrics();
        if(actitivy != null){
            try{
                actitivy.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        // The image becomes a square with its side equal to the display width, so a display 1080
        // pixels wide gives a 1080×1080 view. The layout params are edited in place and take
        // effect when the view is next laid out.
        int width = metrics.widthPixels;
        this.binding.image.getLayoutParams().width = width;
        this.binding.image.getLayoutParams().height = width;

        ((RequestBuilder<Drawable>) ((RequestBuilder<Drawable>) Glide.with(this).load(imageUri).skipMemoryCache(false)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(new RequestListener<Drawable>() {
            // On failure the image is made invisible but keeps its space, and the shimmer is
            // shown. On success the image shows and the shimmer is removed. Both return false, so
            // Glide still handles the target itself.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean p4) {
                binding.image.setVisibility(View.INVISIBLE);
                binding.imageShimmer.setVisibility(View.VISIBLE);

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, @NotNull Object model, @NotNull Target<Drawable> target, @NotNull DataSource dataSource, boolean p4) {
                binding.image.setVisibility(View.VISIBLE);
                binding.imageShimmer.setVisibility(View.GONE);

                return false;
            }


        }).into(this.binding.image);


        /*
         * if it's already the applied promo then change the button text
         * if there are no rules then the button gets no click action
         */
        if(this.promotionRules!=null){
            // A mutable flag that becomes true only when this campaign's id matches the cached
            // one. The same holder is passed to PickupClickListener along with this fragment and
            // 6.
            Ref.BooleanRef isCurrentPromo = new Ref.BooleanRef();
            if(AppCache.getInstance().getCampaignPromotion()!=null) {
                // Objects.equals treats two null ids as equal. A campaign without an id therefore
                // matches a cached campaign without an id.
                if (Objects.equals(this.campaign != null ? this.campaign.getId() : null, AppCache.getInstance().getCampaignPromo().getId())) {
                    isCurrentPromo.element = true;
                    b_2.setTranslatedText("remove_promo_caps", "REMOVE PROMO", binding.avail);
                }
            }
            // The button gets a click listener only when ListUtils.hasItems reports rules.
            // Otherwise any listener is removed, and DisabledTintAction runs when the host is a
            // BaseActivity.
            if (ListUtils.hasItems(this.promotionRules)) {
                binding.avail.setOnClickListener(new PickupClickListener(isCurrentPromo, this, 6));
            } else {
                FragmentActivity activity0 = getActivity();
                if (activity0 != null) {
                    // The cast yields null for any host that is not a BaseActivity, and then the
                    // action is built but never invoked.
                    BaseActivity activity1 = (BaseActivity) (!(activity0 instanceof BaseActivity) ? null : activity0);
                    DisabledTintAction action = new DisabledTintAction(this);
                    if (activity1 != null) {
                        action.invoke(activity1);
                    }
                }
                binding.avail.setOnClickListener(null);
            }
        }
    }

    /**
     * Publishes a bundle holding result under the "action" key with the empty request key, then
     * pops the navigation back stack. Only a listener registered for "" receives the bundle.
     */
    public final void sendResultAndDismiss(@NotNull String result){
        Bundle bundle = BundleKt.bundleOf(new Pair<>("action", result));
        FragmentKt.setFragmentResult(this, "", bundle);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
    }

}
