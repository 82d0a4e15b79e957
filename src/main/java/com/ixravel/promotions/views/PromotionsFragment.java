package com.ixravel.promotions.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;
import app.network.ResponseCallback;
import app.ui.BaseFragment;
import app.util.ActivityRunner;
import app.views.ActionPromotionsToCart;
import app.views.DismissAndShowMessageAction;
import app.views.PromotionResultListener;
import app.views.ShowMessageAction;

import com.ixravel.base.BaseActivity;

import com.ixravel.promotions.data.CampaignRepository;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tazaj.tazaapp.R;

import json.GsonProvider;

import org.json.JSONException;

/**
 * The running promotions (GET campaigns). Tapping one opens it (nav_promotion); its "avail" or
 * "remove" comes back as a fragment result: an availed promotion is stored with its item and the
 * cart opens, a removed one is dropped from the cart.
 */
public final class PromotionsFragment extends BaseFragment implements CampaignListAdapter.Listener {

    public final CampaignListAdapter adapter = new CampaignListAdapter(this);
    private TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        RecyclerView list = view.findViewById(R.id.promotions_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyText = view.findViewById(R.id.promotions_empty);
        emptyText.setText(AppCache.getInstance().translateWithFallback("no_promotions_available", "No promotions available"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCampaigns();
    }

    /** Loads the campaigns into the list. */
    public void loadCampaigns() {
        showLoadingDialog();
        CampaignRepository.getInstance().loadCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissDialogs();
                try {
                    adapter.setCampaigns(CampaignRepository.parseList(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (emptyText != null) {
                    emptyText.setVisibility(adapter.campaigns.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Object error) {
                showErrorMessage(PromotionsFragment.this, AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred"));
            }
        });
    }

    /** Opens the promotion and waits for its avail/remove result. */
    @Override
    public void onCampaignClicked(Campaign campaign) {
        FragmentKt.setFragmentResultListener(this, "", new PromotionResultListener(this, campaign));
        Bundle args = new Bundle();
        args.putString("campaign", GsonProvider.getGson().toJson(campaign));
        NavHostFragment.findNavController(this).navigate(R.id.nav_promotion, args);
    }

    /**
     * The end of avail (true: the promotion and its item are stored, the cart opens) or of remove
     * (false: the promotion leaves the cart and the list is refreshed).
     */
    public static void onPromotionResult(PromotionsFragment fragment, boolean availed) {
        fragment.dismissDialogs();
        if (!availed) {
            AppCache.getInstance().setCampaignPromo(null);
            AppCache.getInstance().setCampaignPromotion(null);
            AppCache.getInstance().setCampaignPromotionMenuItem(null);
            AppCache.getInstance().setCampaignToAddItem(null);
            fragment.adapter.notifyDataSetChanged();
            ActivityRunner.withActivity(host(fragment), new ShowMessageAction(AppCache.getInstance().translateWithFallback("promo_removed", "Promotion removed")));
            return;
        }
        fragment.adapter.notifyDataSetChanged();
        if (!fragment.isAdded()) {
            return;
        }
        NavController navController = NavHostFragment.findNavController(fragment);
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(R.id.action_promotions_to_cart) != null) {
            navController.navigate(new ActionPromotionsToCart(AppCache.getInstance().isStoreSelected(), true));
        }
    }

    /** Hides the loading dialog and shows the message. */
    public static void showErrorMessage(PromotionsFragment fragment, String message) {
        ActivityRunner.withActivity(host(fragment), new DismissAndShowMessageAction(message));
    }

    private static BaseActivity host(PromotionsFragment fragment) {
        return fragment.getActivity() instanceof BaseActivity ? (BaseActivity) fragment.getActivity() : null;
    }
}
